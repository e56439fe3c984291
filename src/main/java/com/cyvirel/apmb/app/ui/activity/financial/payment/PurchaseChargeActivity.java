/*
 * Runs a mobile charge purchase in three steps within one container. onCreate passes the source
 * card and the "charge_type" extra to PurchaseChargeFragment. State 901 shows ChargeSubmitFragment
 * with the products, amount, mobile, charge type and operator. State 902 then shows
 * ChargePaymentFragment. The mobileNo and owner fields are set at 901 and read at 902, so 902
 * relies on an earlier 901 in the same instance.
 */
package com.cyvirel.apmb.app.ui.activity.financial.payment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import app.charge.ChargePaymentFragment;
import app.charge.ChargeSubmitFragment;
import app.charge.PurchaseChargeFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseChargeActivity extends BaseActivity implements DialogCallback {
    public Toolbar toolbar;

    public SecureAccountCard sourceCard;
    /**
     * These fields stay null until a 901 result arrives, and 902 passes them on as they are.
     */
    public String mobileNo;
    public String owner;

    @Override
    public void onCreate(Bundle inInState) {
        super.onCreate(inInState);
        setContentView(R.layout.activity_purchase_charge);

        Serializable sourceObj = getIntent().getSerializableExtra("source");
        if (sourceObj != null && (sourceObj instanceof SecureAccountCard))
            sourceCard = (SecureAccountCard) sourceObj;

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getTitle());

        Bundle bundle = new Bundle();
        bundle.putSerializable("source", sourceCard);
        // charge_type is forwarded as whatever Serializable the intent holds, or null if it is
        // absent. Later steps pass it as an int instead.
        bundle.putSerializable("charge_type", getIntent().getSerializableExtra("charge_type"));

        // There is no saved-state check, so a recreation replaces the restored fragment with a new
        // one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment purchaseChargeFragment = new PurchaseChargeFragment();
        purchaseChargeFragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, purchaseChargeFragment);
        if (!AppSettings.isSmsMethod())
            transaction.commit();
        else
            transaction.commitAllowingStateLoss();
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment tag, int state, Object... data) {
        // Any state other than 901 or 902 is ignored.
        switch (state) {
            case 901:
                // The 901 positions are: 0 raw ArrayList of products, 1 amount, 2 mobile, 3 owner,
                // 4 int charge type and 5 operator. A null at index 4 throws when it is unboxed.
                ArrayList products = (ArrayList) data[0];
                String payAmount = (String) data[1];
                mobileNo = (String) data[2];
                owner = (String) data[3];

                Bundle bundle = new Bundle();
                bundle.putSerializable("products", products);
                // The amount is stored as a Serializable here, whereas 902 stores it with
                // putString under the same key.
                bundle.putSerializable("amount", payAmount);
                bundle.putString("mobile_no", mobileNo);
                bundle.putInt("charge_type", (int) data[4]);
                bundle.putString("operator", (String) data[5]);
                bundle.putSerializable("source", sourceCard);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                ChargeSubmitFragment chargeSubmitFragment = new ChargeSubmitFragment();
                chargeSubmitFragment.setArguments(bundle);
                transaction.replace(R.id.fragment_container, chargeSubmitFragment);
                // The step is pushed without a name, so Back returns to the purchase form.
                transaction.addToBackStack(null);
                if (!AppSettings.isSmsMethod()) {
                    transaction.commit();
                } else {
                    transaction.commitAllowingStateLoss();
                }
                break;
            case 902:
                // The 902 positions are: 0 amount, 1 int charge type and 2 operator. The mobile
                // number and owner come from the fields set at 901.
                payAmount = (String) data[0];

                bundle = new Bundle();
                bundle.putString("mobile_no", mobileNo);
                bundle.putString("owner", owner);
                bundle.putString("amount", payAmount);
                bundle.putInt("charge_type", (int) data[1]);
                bundle.putString("operator", (String) data[2]);
                bundle.putSerializable("source", sourceCard);

                Fragment fragment = new ChargePaymentFragment();
                fragment.setArguments(bundle);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.fragment_container, fragment);
                // Back from the payment screen returns to the submit screen.
                t.addToBackStack(null);
                if (!AppSettings.isSmsMethod()) {
                    t.commit();
                } else {
                    t.commitAllowingStateLoss();
                }

                break;
        }

    }
}

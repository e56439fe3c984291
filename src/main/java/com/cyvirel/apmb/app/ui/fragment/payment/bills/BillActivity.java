/*
 * Runs a bill payment in one container. A SelnoRelFragment for the intent's bill type comes first,
 * then a BillConfirmFragment and a PayBillSubmitFragment built from the arrays children pass to
 * onFragmentResult. The card, pay mode and bill type read in onCreate are forwarded in each
 * fragment's arguments under the static keys. The phone number taken at result 870 is kept in a
 * field and reused when result 871 builds the BillInfo. Both later screens are pushed on the back
 * stack; the first is not.
 */
package com.cyvirel.apmb.app.ui.fragment.payment.bills;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import app.cardtype.BillType;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.model.other.dto.ElectricityBillDto;
import com.cyvirel.apmb.app.model.other.dto.PhoneBillDto;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import helper.ActivityHelper;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import app.ui.bill.PayBillSubmitFragment;
import selnorel.BillConfirmFragment;
import selnorel.SelnoRelFragment;

import java.util.ArrayList;

/**
 * Bill flow: SelnoRelFragment first, BillConfirmFragment after result 870, then
 * PayBillSubmitFragment after result 871.
 */
public class BillActivity extends BaseActivity implements DialogCallback {

    /**
     * Bundle keys for fragment arguments; the intent itself carries the card under the literal
     * "source", not SOURCE_KEY.
     */
    public static String SOURCE_KEY = "src";

    public static String PAY_MODE_KEY = "py_mod";

    public static String BILL_TYPE_KEY = "bil_typ";

    public static String BILL_DATA_KEY = "bil_dta";

    public static String BILL_IMAGE_LINK_KEY = "bil_img_lnk";

    public static String BILLS_KEY = "bils";

    public SecureAccountCard lorsaVio;

    public Toolbar toolbar;

    /**
     * Filled by result 870 and read by result 871, so it stays empty if 871 arrives without an
     * earlier 870.
     */
    public String phoneNumber = "";

    public int payMode;

    /**
     * Read from the intent in onCreate; result 871 takes the bill logo from this value, not from
     * the type string in its data.
     */
    public BillType billType;


    @Override
    public void onFragmentResult(Fragment target, int requestId, Object... data) {
        // Result 870 expects data[0] to be an Integer pay mode, data[1] a BillType, data[2] the
        // bill data, data[3] an image link and data[4] a phone number. data needs at least five
        // elements, since data[4] is always read.
        if (requestId == 870) {
            if (data != null) {
                int payMode = (Integer) data[0];
                BillType billType = (BillType) data[1];
                // A null or empty data[4] becomes ""; otherwise it must be a String or the cast
                // fails.
                phoneNumber = data[4] == null || TextUtils.isEmpty(data[4].toString()) ? "" : (String)data[4];
                Bundle bundle = new Bundle();
                bundle.putSerializable(SOURCE_KEY, this.lorsaVio);
                bundle.putSerializable(PAY_MODE_KEY, payMode);
                bundle.putSerializable(BILL_TYPE_KEY, billType);
                BillConfirmFragment fragment = new BillConfirmFragment();
                // Only electricity and phone bills get bill data: electricity gets a single
                // ElectricityBillDto plus its image link, and phone gets a PhoneBillDto array.
                // Other types reach the confirm screen with just the card, pay mode and type.
                if (billType == BillType.ELECTRICITY_PAY) {
                    bundle.putSerializable(BILL_DATA_KEY, (ElectricityBillDto) data[2]);
                    bundle.putSerializable(BILL_IMAGE_LINK_KEY, (String) data[3]);
                } else if (billType == BillType.PHONE_PAY) {
                    bundle.putSerializable(BILL_DATA_KEY, (PhoneBillDto[]) data[2]);
                }
                fragment.setArguments(bundle);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                // Both transactions use the PayBillSubmitFragment simple name as the back stack
                // entry name.
                fragmentTransaction.addToBackStack(PayBillSubmitFragment.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else if (requestId == 871) {
            // Result 871 expects eight elements, all Strings except data[6], which is an Integer
            // pay mode.
            if (data == null) return;

            String billId = (String) data[0];
            String paymentId = (String) data[1];
            String amount = (String) data[2];
            String billIconUrl = (String) data[3];
            String billType = (String) data[4];
            String mobileMciRequest = (String) data[5];
            int payMode = (Integer) data[6];
            String direct12 = (String) data[7];

            // amount serves both as the builder's amount and as the bill amount; the submit screen
            // gets a one-element list marked as selected.
            BillInfo info = new BillInfo.Builder(billId, paymentId, amount)
                    .setBillType(billType)
                    .setBillAmount(amount)
                    .setDualData(direct12)
                    .setOtherData(mobileMciRequest)
                    .setPayMode(payMode)
                    .setSelectedToPay(true)
                    .setBillLogoResId(this.billType.getIconResId())
                    .setPhoneNumber(phoneNumber)
                    .build();

            ArrayList<BillInfo> billInfos = new ArrayList<>();
            billInfos.add(info);

            Bundle bundle = new Bundle();

            bundle.putSerializable(SOURCE_KEY, this.lorsaVio);
            bundle.putSerializable(BILLS_KEY, billInfos);

            PayBillSubmitFragment fragment = new PayBillSubmitFragment();
            fragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(PayBillSubmitFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.prepare(this);
        setContentView(R.layout.activity_bill);
        super.onCreate(savedInstanceState);

        Object obj = getIntent().getSerializableExtra("source");
        if (obj != null && obj instanceof SecureAccountCard) {
            this.lorsaVio = (SecureAccountCard) obj;
        }
        // A missing pay mode extra falls back to Global.errorStatus.
        payMode = getIntent().getIntExtra(PAY_MODE_KEY, Global.errorStatus);
        // The intent must carry extras with a bill type; a missing type makes the title lookup at
        // the end of onCreate throw.
        billType = (BillType) getIntent().getExtras().get(BILL_TYPE_KEY);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getTitle());
        Bundle bundle = new Bundle();
        bundle.putSerializable(SOURCE_KEY, this.lorsaVio);
        bundle.putInt(PAY_MODE_KEY, payMode);
        bundle.putSerializable(BILL_TYPE_KEY, billType);

        if (savedInstanceState == null) {
            SelnoRelFragment selnoRelFragment = new SelnoRelFragment();
            selnoRelFragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, selnoRelFragment);
            // Under the SMS setting the first transaction uses commitAllowingStateLoss, which does
            // not throw if state was already saved.
            if (AppSettings.isSmsMethod()) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        }
        // Replaces the title set from getTitle() above with the bill type's own title.
        setTitleText(getString(billType.getTitleResId()));
    }


    @Override
    public void initContent() {

    }

}

/*
 * Drives a multi-bill payment around the static list PaySelnoRelFragment.billList. The list is
 * emptied in onCreate, gains one BillInfo per result 800, and lives outside any fragment, so it
 * survives fragment replacement. Result 850, or a result 800 without data, returns to a
 * PaySelnoRelFragment found by tag or newly created. Both result paths look fragments up by
 * class-name tags, so repeated results reuse screens already in the manager.
 */
package com.cyvirel.apmb.app.ui.activity.financial.payment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import app.ui.bill.PaySelnoRelFragment;
import app.ui.bill.PayBillSubmitFragment;
import app.input.AppUtils;

import java.io.Serializable;

/**
 * Bill payment flow. Result 800 adds a bill and shows the submit fragment, and result 850 shows
 * the inquiry fragment. Bills build up in the static PaySelnoRelFragment.billList.
 */
public class PayBillActivity extends BaseActivity implements DialogCallback {
    public Toolbar toolbar;
    public static String sourceKey = "src";
    public SecureAccountCard sourceCard;
    public PaySelnoRelFragment billFragment;
    public int payMode;
    public static String payModeKey = "pay_mode";
    public String mobileNo;

    @Override
    public void onCreate(Bundle inInState) {
        super.onCreate(inInState);

        Serializable sourceObj = getIntent().getSerializableExtra("source");
        if (sourceObj != null && (sourceObj instanceof SecureAccountCard))
            sourceCard = (SecureAccountCard) sourceObj;
        setContentView(R.layout.activity_bill_pay);

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getTitle());

        // Without the extra, payMode takes Global.errorStatus, and case 850 reads this field.
        payMode = getIntent().getIntExtra(payModeKey, Global.errorStatus);

        Bundle bundle = new Bundle();
        bundle.putSerializable("source", sourceCard);
        bundle.putInt(payModeKey, payMode);

        // There is no saved-state check here, so a recreation replaces the restored fragment with
        // a new one. Its arguments carry the card under "source", whereas case 800 uses sourceKey.
        billFragment = new PaySelnoRelFragment();
        billFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, billFragment);
        if (!AppSettings.isSmsMethod()) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }

        // The commit above is only scheduled, so the list is emptied before the new fragment runs.
        // Recreation also empties it. Case 800 adds to the list without a null check, so the list
        // must exist by then.
        if (PaySelnoRelFragment.billList != null)
            PaySelnoRelFragment.billList.clear();
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment tag, int state, Object... data) {
        String mktag;
        switch (state) {
            case 800:
                // The data positions are: 0 mobile, 1 bill id, 2 name, 3 pay id, 4 ref id, 5
                // company code, 6 int pay mode and 7 dual data. When data is null the break is
                // skipped.
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(sourceKey, sourceCard);
                    mobileNo =(String)data[0];
                    String billId = (String) data[1];
                    String billName = (String) data[2];
                    String payId = (String) data[3];
                    String refId = (String) data[4];
                    String compCode = (String) data[5];
                    String dualData = (String) data[7];
                    // This local shadows the field. The field keeps the intent value, and that
                    // value is what case 850 passes on.
                    int payMode = (int) data[6];

                    // resolve check digit
                    int checkDigit = -1;
                    try {
                        // If the lookup throws, checkDigit stays -1 and the bill is still stored
                        // with it.
                        checkDigit = AppUtils.getBillIconResource(payId, mobileNo);
                    } catch (Exception e) {
                    }

                    // store bill
                    BillInfo newBillInfo = new BillInfo(refId, mobileNo, billId, billName, checkDigit, compCode, dualData, payMode, true);
                    // Nothing checks for duplicates, so sending the same bill twice yields two
                    // entries.
                    PaySelnoRelFragment.billList.add(newBillInfo);

                    FragmentManager fm = getSupportFragmentManager();
                    mktag = PayBillSubmitFragment.class.getSimpleName();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The first 800 result pushes a tagged submit fragment. Later ones instead pop
                    // the top back-stack entry at once, showing whatever lies beneath it, and then
                    // commit an empty transaction.
                    if (fm.findFragmentByTag(mktag) == null) {
                        Fragment fragment = new PayBillSubmitFragment();
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.fragment_container, fragment, mktag);
                        transaction.addToBackStack(mktag);
                    } else {
                        fm.popBackStackImmediate();
                    }

                    if (!AppSettings.isSmsMethod()) {
                        transaction.commit();
                    } else {
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                }
                // without data, fall through and show the inquiry form
            case 850:
                // Only the pay mode is passed to the inquiry fragment; no card is included.
                Bundle bundleSubmit = new Bundle();
                bundleSubmit.putInt(payModeKey, payMode);
                FragmentManager fmBucket = getSupportFragmentManager();
                FragmentTransaction transactionBucket = getSupportFragmentManager().beginTransaction();
                mktag = PaySelnoRelFragment.class.getSimpleName();
                // The fragment from onCreate was added without a tag, so only fragments added here
                // are found.
                Fragment mybillFragment = fmBucket.findFragmentByTag(mktag);
                if (mybillFragment == null) {
                    mybillFragment = new PaySelnoRelFragment();
                    mybillFragment.setArguments(bundleSubmit);
                    transactionBucket.replace(R.id.fragment_container, mybillFragment, mktag);
                    transactionBucket.addToBackStack(mktag);
                } else
                    transactionBucket.replace(R.id.fragment_container, mybillFragment, mktag);

                if (!AppSettings.isSmsMethod()) {
                    // If the commit throws, the failure is ignored and the screen stays unchanged.
                    try {
                        transactionBucket.commit();
                    }catch (Exception ex){

                    }
                } else {
                    transactionBucket.commitAllowingStateLoss();
                }
                break;
        }
    }
}

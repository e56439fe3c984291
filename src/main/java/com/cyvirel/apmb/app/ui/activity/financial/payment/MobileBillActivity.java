/*
 * Runs a mobile bill payment through three screens that share one container. onCreate reads the
 * source card and an int pay mode from the intent and shows MobileSelnoRelFragment. State 860
 * parses the returned bill records into BillInfo objects for MobileBillConfirmFragment. State 861
 * builds one selected bill from ten positional values for PayBillSubmitFragment. The screens
 * reached from 860 and 861 go on the back stack under their class names, so Back steps back
 * through them.
 */
package com.cyvirel.apmb.app.ui.activity.financial.payment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import app.ui.bill.MobileBillConfirmFragment;
import app.ui.bill.MobileSelnoRelFragment;
import app.ui.bill.PayBillSubmitFragment;
import app.input.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MobileBillActivity extends BaseActivity implements DialogCallback{

    public Toolbar toolbar;
    /**
     * The card, pay mode and bill list are passed to fragments under these keys, while the intent
     * supplies the card under the different key "source".
     */
    public static String sourceKey = "src";
    public static String payModeKey = "py_mod";
    public static  String billsKey = "bils";
    public int payMode;
    public SecureAccountCard sourceCard;
    @Override
    public void onCreate(Bundle inInState) {
        super.onCreate(inInState);

        Serializable sourceObj = getIntent().getSerializableExtra("source");
        if (sourceObj != null && (sourceObj instanceof SecureAccountCard))
            sourceCard = (SecureAccountCard) sourceObj;

        // Without the extra, payMode takes Global.errorStatus.
        payMode  = getIntent().getIntExtra(payModeKey,Global.errorStatus);

        setContentView(R.layout.activity_mobile_bill);

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getTitle());

        Bundle bundle = new Bundle();
        bundle.putSerializable(sourceKey,sourceCard);
        bundle.putInt(payModeKey,payMode);

        // The first fragment is added only on first creation; on recreation the restored fragment
        // is kept.
        if (inInState == null) {
            MobileSelnoRelFragment fragment_inquiry = new MobileSelnoRelFragment();
            fragment_inquiry.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment_inquiry);
            if (!AppSettings.isSmsMethod()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment tag, int state, Object... data) {
        // For 860, data[0] is a String[] of records, the second-to-last entry is the term and the
        // last entry is the mobile number. A null data array does nothing.
        if (state == 860) {
            if(data!=null) {
                String billid = data[data.length - 2].toString();
                String mobile = data[data.length - 1].toString();
                Bundle bundle = new Bundle();
                String[] recList = (String[]) data[0];
                ArrayList<BillInfo> billInfoArrayList = new ArrayList<>();
                for (int t = 0; t < recList.length; t++) {
                    String s = recList[t].toString();
                    // Each record must split into at least three comma-separated parts. For
                    // example, "K,T,A" gives code K, type T and amount A, and any further parts
                    // are ignored. Fewer than three parts throws ArrayIndexOutOfBoundsException.
                    String[] sArr = s.split(",");
                    String billCode = sArr[0].toString();
                    String billType = sArr[1].toString();
                    String billAmount = sArr[2].toString();
                    BillInfo billInfo = new BillInfo.Builder(billCode, billType, billAmount).setTerm(billid).setMobileNumber(mobile).build();
                    billInfoArrayList.add(billInfo);
                    // These puts repeat once per record with the same values. An empty record
                    // array leaves the bundle with no card, mode or bills.
                    bundle.putSerializable(sourceKey, sourceCard);
                    bundle.putInt(payModeKey, payMode);
                    bundle.putSerializable(billsKey, billInfoArrayList);
                }

                MobileBillConfirmFragment fragment = new MobileBillConfirmFragment();
                fragment.setArguments(bundle);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack(MobileBillConfirmFragment.class.getSimpleName());
                // Both result branches use plain commit in every mode, unlike onCreate, so they
                // throw if the state is already saved.
                transaction.commit();

            }
        }else if(state==861){
            if(data!=null){
                // For 861 the positions are: 0 code, 1 name, 2 amount, 3 bill id, 4 pay id, 5 ref
                // id, 6 int pay mode, 7 company code, 8 term and 9 mobile. A null at index 6
                // throws when it is unboxed.
                String billCode = (String) data[0];
                String billName = (String) data[1];
                String billAmount = (String) data[2];
                String billId = (String) data[3];
                String payId = (String) data[4];
                String refId = (String) data[5];
                // This local shadows the field. The bundle below gets no pay-mode key, so the mode
                // travels only inside the BillInfo.
                int payMode = (int) data[6];
                String compCode = (String) data[7];
                String billid = (String) data[8];
                String mobile = (String) data[9];

                try {
                    // The lookup's return value is not kept, and any exception it throws is
                    // ignored so the flow continues.
                    AppUtils.getBillIconResource(billId, billCode);
                } catch (Exception e) {

                }
                // The pay id becomes the bill type, the company code becomes the dual data and the
                // ref id becomes the other data. The bill is also marked as selected to pay.
                BillInfo newBillInfo = new BillInfo.Builder(billCode, billName, billAmount).setBillType(payId)
                        .setBillAmount(billAmount).setDualData(compCode).setOtherData(refId).setPayMode
                                (payMode).setSelectedToPay(true).setTerm(billid).setMobileNumber(mobile).build();

                ArrayList<BillInfo> billInfo = new ArrayList<>();
                billInfo.add(newBillInfo);
                Bundle bundle = new Bundle();
                bundle.putSerializable(sourceKey, sourceCard);
                bundle.putSerializable(billsKey, billInfo);
                PayBillSubmitFragment fragment = new PayBillSubmitFragment();
                fragment.setArguments(bundle);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack(PayBillSubmitFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }
}

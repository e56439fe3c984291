/*
 * Runs a purchased-charges lookup in one fragment container. onCreate reads an optional
 * SecureAccountCard from the "source" extra and shows PurchasedChargesInquiryFragment. When a
 * fragment reports state 1400, the activity swaps in PurchasedChargesListFragment with the
 * returned data and the same card. The card is the only state carried from one step to the next.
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
import app.charge.PurchasedChargesInquiryFragment;
import app.charge.PurchasedChargesListFragment;

import java.io.Serializable;

public class GetPurchasedChargesActivity extends BaseActivity implements DialogCallback {
    public Toolbar toolbar;
    public PurchasedChargesInquiryFragment chargesFragment;
    public SecureAccountCard sourceCard;

    @Override
    public void onCreate(Bundle inInState) {
        super.onCreate(inInState);
        setContentView(R.layout.activity_get_purchased_charges);
        Serializable sourceObj = getIntent().getSerializableExtra("source");
        // A missing extra, or one of another type, leaves sourceCard null, and that null is still
        // put into the fragment arguments.
        if (sourceObj != null && (sourceObj instanceof SecureAccountCard))
            sourceCard = (SecureAccountCard) sourceObj;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getTitle());

        Bundle bundle = new Bundle();
        bundle.putSerializable("source", sourceCard);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one it already holds; in that case chargesFragment stays null.
        if (inInState == null) {
            chargesFragment = new PurchasedChargesInquiryFragment();
            chargesFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, chargesFragment);
            // In SMS mode the transaction uses commitAllowingStateLoss, which does not throw if
            // the activity state has already been saved. Plain commit would throw there.
            if (!AppSettings.isSmsMethod())
                transaction.commit();
            else
                transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment tag, int state, Object... data) {
        // Any other state is ignored.
        if (state == 1400) {
            Bundle bundle = new Bundle();
            // data[0] must be Serializable, otherwise this cast throws.
            bundle.putSerializable(PurchasedChargesListFragment.PURCHASED_CHARGES_KEY, (Serializable) data[0]);
            bundle.putSerializable("source", sourceCard);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment listFragment = new PurchasedChargesListFragment();
            listFragment.setArguments(bundle);
            // No back-stack entry is added, so Back does not return to the inquiry fragment.
            transaction.replace(R.id.fragment_container, listFragment);
            if (!AppSettings.isSmsMethod())
                transaction.commit();
            else
                transaction.commitAllowingStateLoss();
        }
    }
}

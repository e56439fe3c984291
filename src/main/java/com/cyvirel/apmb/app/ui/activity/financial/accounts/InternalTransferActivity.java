/*
 * Runs a two-step account-to-account transfer in one fragment container. The inquiry fragment
 * receives the launching intent's "source" extra. When it reports code 300, its positional args
 * are copied under fixed keys into the arguments of InternalTransferSubmitFragment. That fragment
 * goes on the back stack, so Back returns to the inquiry.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.input.FontManager2;
import app.internaltransfer.InternalTransferInquiryFragment;
import app.internaltransfer.InternalTransferSubmitFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Account-to-account transfer. Starts with InternalTransferInquiryFragment; on action code 300 it
 * moves to InternalTransferSubmitFragment with the values the inquiry reported.
 */
public class InternalTransferActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            // args: source, destination, holder name, amount, id, description and, from the
            // service path only, the strong-password flag.
            case 300:
                Bundle transData = new Bundle();
                // Positions are fixed by the inquiry. Args 0 to 5 must all be non-null, because
                // toString is called on each.
                transData.putString("src_acnt", args[0].toString());
                transData.putString("dest_acnt", args[1].toString());
                transData.putString("dest_owner", args[2].toString());
                transData.putString("src_amount", args[3].toString());
                transData.putString("id", args[4].toString());
                transData.putString("dsc", args[5].toString());
                // A six-element call skips the flag, and a seven-element call stores args[6].
                // Without it the submit fragment's Bundle has no needStrong key. A null seventh
                // element throws on unboxing.
                if (args.length > 6) {
                    transData.putBoolean("needStrong", (Boolean) args[6]);
                }
                Fragment fr = new InternalTransferSubmitFragment();
                fr.setArguments(transData);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fr);
                ft.addToBackStack(InternalTransferSubmitFragment.class.getSimpleName());
                // commitAllowingStateLoss does not throw after the state has been saved, while
                // commit does; SMS mode uses the lenient form.
                if (AppSettings.isSmsMethod()) {
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_transfer);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        Bundle transData = new Bundle();
        transData.putSerializable("source", getIntent().getSerializableExtra("source"));
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // that was showing.
        if (savedInstanceState == null) {
            Fragment fr = new InternalTransferInquiryFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fr);
            if (AppSettings.isSmsMethod()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
    }

    @Override
    public void initContent() {

    }
}

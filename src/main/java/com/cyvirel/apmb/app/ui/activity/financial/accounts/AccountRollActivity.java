/*
 * Runs the statement flow in one fragment container. The inquiry fragment receives the launching
 * intent's "source" extra. When it reports code 1200, the result fragment replaces it, receiving
 * the reported account number and mode 0. The result fragment is on the back stack, so Back
 * returns to the inquiry.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.input.FontManager2;
import app.internaltransfer.RollAccountInquiryFragment;
import app.internaltransfer.AccountRollResultFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Account statement. Starts with RollAccountInquiryFragment; on action code 1200 it moves to
 * AccountRollResultFragment for the account number the inquiry reported.
 */
public class AccountRollActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            case 1200:
                Bundle transData = new Bundle();
                transData.putInt("mode", 0);
                // args[0] is turned into a string whatever type the inquiry passed; a null there
                // throws.
                transData.putString("source", args[0].toString());
                Fragment fr = new AccountRollResultFragment();
                fr.setArguments(transData);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fr);
                ft.addToBackStack(AccountRollResultFragment.class.getSimpleName());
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
        setContentView(R.layout.activity_roll_list_cards);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        Bundle transData = new Bundle();
        transData.putSerializable("source", getIntent().getSerializableExtra("source"));
        // Runs only on a fresh start. On recreation the fragment manager restores whichever
        // fragment was showing, inquiry or result.
        if (savedInstanceState == null) {
            Fragment fr = new RollAccountInquiryFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fr);
            // commitAllowingStateLoss does not throw after the state has been saved, while commit
            // does; SMS mode uses the lenient form.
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

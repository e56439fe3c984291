/*
 * Runs a two-step account-to-card transfer in one fragment container. First comes the inquiry
 * fragment, which receives the launching intent's "source" extra, then the submit fragment. The
 * inquiry reports through onFragmentResult with code 655. Its positional args are copied under
 * fixed keys into the submit fragment's argument Bundle. The submit step goes on the back stack,
 * so Back returns to the inquiry form.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.input.FontManager2;
import app.internaltransfer.AccountToCardInquiryFragment;
import app.internaltransfer.AccountToCardSubmitFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Account-to-card transfer. Starts with AccountToCardInquiryFragment; on action code 655 it moves
 * to AccountToCardSubmitFragment with the values the inquiry reported.
 */
public class AccToCardTransferActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            // args: source account, destination card, amount, holder name, trace number, dual
            // data, id, description and the strong-password flag.
            case 655:
                Bundle transData = new Bundle();
                // Positions are fixed by the inquiry fragment. toString throws if any of args 0 to
                // 3, 6 or 7 is null. args[5] is cast rather than converted, so it may be null.
                transData.putString("src_acnt", args[0].toString());
                transData.putString("dest_acnt", args[1].toString());
                transData.putString("src_amount", args[2].toString());
                transData.putString("dest_owner", args[3].toString());
                transData.putString("dual_data", (String) args[5]);
                transData.putString("id", args[6].toString());
                transData.putString("description", args[7].toString());
                // Unboxing args[8] throws if the flag is missing or null.
                transData.putBoolean("STRONG_PASSWORD", (Boolean) args[8]);
                Fragment fr = new AccountToCardSubmitFragment();
                fr.setArguments(transData);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fr);
                ft.addToBackStack(AccountToCardSubmitFragment.class.getSimpleName());
                // commitAllowingStateLoss does not throw when the activity's state has already
                // been saved, while commit does. SMS mode uses the lenient form.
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
        // Runs only on a fresh start. After recreation the fragment manager restores its current
        // fragment, and adding a new one would replace it and drop its state.
        if (savedInstanceState == null) {
            Fragment fr = new AccountToCardInquiryFragment();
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

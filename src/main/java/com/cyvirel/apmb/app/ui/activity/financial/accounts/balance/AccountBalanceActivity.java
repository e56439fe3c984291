/*
 * Hosts AccountBalanceFragment under a toolbar whose title is the activity title. Unlike the card
 * screens, it reads no intent extras and gives the fragment no arguments. The fragment is attached
 * only when savedInstanceState is null, so a recreated activity keeps the fragment the manager
 * restored instead of putting a second copy in fragment_container. onFragmentResult and
 * initContent do nothing.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts.balance;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.balance.AccountBalanceFragment;

import app.input.FontManager2;

public class AccountBalanceActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balance_account);

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        // Applies the app's font handling to the toolbar's child views after setupToolbar has
        // built them.
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        if(savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, new AccountBalanceFragment());
            // Same finishing rule as the other screens: SMS mode calls commitAllowingStateLoss(), and any other mode calls
            // commit().
            if(AppSettings.isSmsMethod())
                ft.commitAllowingStateLoss();
            else
                ft.commit();
        }

    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {


    }
}

/*
 * Shows the account balance by adding an AccountBalanceFragment to the fragment container on
 * creation, after setting up the toolbar and its title. It forwards the intent's "source" extra
 * unchanged as the fragment's "source" argument.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.util.ToolbarHelper;
import com.cyvirel.apmb.app.ui.activity.BaseActivity;
import com.cyvirel.apmb.app.ui.activity.FragmentHost;
import com.cyvirel.apmb.app.ui.fragment.accounts.AccountBalanceFragment;

import java.io.Serializable;

public class GetAccountBalanceActivity extends BaseActivity implements FragmentHost {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bki.mobilebanking.android.R.layout.activity_get_balance_account);
        // Null when the caller sends no "source" extra; it is passed on as is.
        Serializable sourse = getIntent().getSerializableExtra("source");

        toolbar = initToolbar(com.bki.mobilebanking.android.R.id.mh_toolbar, false, true);
        ToolbarHelper.setupToolbar(toolbar);
        setActionBarTitle(getTitle());

        Fragment fragment;
        FragmentManager fragmentManager;
        Bundle data;
        data = new Bundle();
        data.putSerializable("source", sourse);
        fragment = new AccountBalanceFragment();
        fragment.setArguments(data);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(com.bki.mobilebanking.android.R.id.fragment_container, fragment);
        // commit() throws IllegalStateException once the activity state is saved. When AppSettings
        // reports it is not safe, commitAllowingStateLoss is used instead, and the transaction may
        // be lost if the state is later restored.
        if (AppSettings.isSafeToCommit()) {
            ft.commit();
        } else {
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showFragment(Fragment fragment, int container, Object... code) {

    }

}

/*
 * Builds the account balance screen: onCreate sets the layout, sets up and themes the toolbar,
 * titles it with the activity's own title, then passes a new AccountBalanceFragment with the
 * fragment_container id to a fragment transaction. The onContentReady and onFragmentEvent
 * overrides are empty.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppConfig;
import com.cyvirel.apmb.app.util.ToolbarHelper;
import com.cyvirel.apmb.app.ui.activity.BaseToolbarActivity;
import com.cyvirel.apmb.app.ui.activity.FragmentListener;
import com.cyvirel.apmb.app.ui.fragment.account.AccountBalanceFragment;

public class AccountBalanceActivity extends BaseToolbarActivity implements FragmentListener {

    /**
     * Kept as a field so the same toolbar instance returned by setupToolbar is the one that gets
     * themed.
     */
    private Toolbar toolbar;

    @Override
    protected void onContentReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar looks up mh_toolbar and the
        // fragment_container id is used.
        setContentView(R.layout.activity_get_balance_account);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        ToolbarHelper.applyTheme(toolbar);
        setToolbarTitle(getTitle());
        FragmentTransaction fragmentTransaction = e().a();
        fragmentTransaction.a(R.id.fragment_container, new AccountBalanceFragment());
        // The config flag selects which of the two commit variants is used
        if (AppConfig.useAlternateCommit())
            fragmentTransaction.d();
        else
            fragmentTransaction.c();


    }

    /**
     * Events raised by fragments through FragmentListener are accepted and ignored.
     */
    @Override
    public void onFragmentEvent(Fragment fragment, int requestCode, Object... args) {

    }
}

package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import c6.ChangePasswordFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.activity.BaseActivity;

import java.io.Serializable;

import o6.ToolbarHelper;

import t4.FragmentSettings;

import u5.FragmentHost;

/**
 * Hosts ChangePasswordFragment and passes it the "source" extra this activity was started with.
 */
public class ChangeAccountPasswordActivity extends BaseActivity implements FragmentHost {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_password);

        // Forwarded unchanged under the same key. It is null when the caller set no extra.
        Serializable source = getIntent().getSerializableExtra("source");
        toolbar = initToolbar(R.id.mh_toolbar, false, true);
        ToolbarHelper.setupToolbar(toolbar);
        setToolbarTitle(getTitle());

        Bundle bundle = new Bundle();
        bundle.putSerializable("source", source);
        Fragment f = new ChangePasswordFragment();
        f.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace, not add. onCreate runs again on recreation, and replace swaps out any restored
        // fragment instead of stacking a second one.
        fragmentTransaction.replace(R.id.fragment_container, f);
        // After state is saved, commit throws IllegalStateException. commitAllowingStateLoss does
        // not throw, but the change may be lost.
        if (FragmentSettings.allowStateLoss()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showFragment(Fragment fragment, int addToStack, Object... params) {

    }
}

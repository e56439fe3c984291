/*
 * Shows the change-password screen by placing ChangePasswordFragment in this activity's fragment
 * container. It passes along the caller's "source" extra as the fragment's arguments, and it adds
 * the fragment only when the activity is first created.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.ChangePasswordFragment;

import com.bki.mobilebanking.android.R;
import app.ui.base.BaseActivity;

import java.io.Serializable;

import app.input.FontManager2;

import com.cyvirel.apmb.app.AppSettings;

import app.ui.base.DialogCallback;

public class ChangeAccountPasswordActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_password);

        // The value may be null if the caller did not set it; it is forwarded unchanged under the
        // same "source" key, which is the key the fragment reads.
        Serializable source = getIntent().getSerializableExtra("source");
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        Bundle bundle = new Bundle();
        bundle.putSerializable("source", source);
        // On recreation the fragment manager restores the earlier fragment itself, so adding a new
        // one here would replace it and lose its state.
        if (savedInstanceState == null) {
            Fragment f = new ChangePasswordFragment();
            f.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, f);
            // commit() throws IllegalStateException once the activity's state is saved, whereas
            // commitAllowingStateLoss() proceeds but may drop the transaction on restore.
            if (AppSettings.isStateLossAllowed()) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fragment, int addToStack, Object... params) {

    }
}

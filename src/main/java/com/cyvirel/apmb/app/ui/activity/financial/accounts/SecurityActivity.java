/*
 * Opens one security screen as a fragment chosen by the ACTION_MODE extra, and closes itself when
 * that fragment reports it is done. Only the value 20 leads to OtpActivationFragment. Every other
 * value, including the default 10 when the extra is missing, leads to ChangePasswordFragment in
 * mode 1 with the caller's "source" extra passed on.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.fragment.ChangePasswordFragment;
import app.fragment.OtpActivationFragment;
import app.input.FontManager2;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Security menu screens, picked by the "ACTION_MODE" extra: 10 change account password, 20
 * two-step login (one-time password), 30 change app password. Result code 1 (done) closes it.
 */
public class SecurityActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        // Result 1 finishes the activity; any other code is ignored.
        switch (actionCode) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_password);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        Bundle transData = new Bundle();
        // On re-creation the fragment manager restores the shown fragment itself, so adding
        // another here would put a second one in the container.
        if (savedInstanceState == null) {
            Fragment fr;
            if (getIntent().getIntExtra("ACTION_MODE", 10) == 20) {
                fr = new OtpActivationFragment();
                transData.putInt("mode", OtpActivationFragment.modeChangePassword);
            } else {
                fr = new ChangePasswordFragment();
                transData.putInt("mode", 1);
                transData.putSerializable("source", getIntent().getSerializableExtra("source"));
            }
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fr);
            // With the SMS method on, the commit goes through even after the state was saved,
            // where commit() would throw.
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

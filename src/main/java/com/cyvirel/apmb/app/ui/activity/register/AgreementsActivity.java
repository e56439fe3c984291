package com.cyvirel.apmb.app.ui.activity.register;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.ui.base.BaseActivity;

/**
 * The terms of use, shown by LoginFragment until they are accepted. Accepting stores the flag that
 * AppSettings.isAgreedUsingApp reads and returns to the login screen.
 */
public class AgreementsActivity extends BaseActivity {

    @Override
    public void initContent() {
        setContentView(R.layout.activity_agreements);
        setupToolbar(R.id.mh_toolbar, false, false);
        setTitleText(getString(R.string.agreements));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            AppSettings.setAgreedUsingApp(true);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}

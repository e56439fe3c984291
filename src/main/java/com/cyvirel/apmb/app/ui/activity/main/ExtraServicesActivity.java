package com.cyvirel.apmb.app.ui.activity.main;

import android.widget.TextView;

import com.bki.mobilebanking.android.R;

import app.ui.base.BaseActivity;

/**
 * The bank's other services, opened after op code 6810 with the one-time authorization the server
 * gave for them (extra "Authorization"), which it shows.
 */
public class ExtraServicesActivity extends BaseActivity {

    @Override
    public void initContent() {
        setContentView(R.layout.activity_extra_services);
        setupToolbar(R.id.mh_toolbar, false, true);
        setTitleText(getString(R.string.title_activity_extra_services));
        ((TextView) findViewById(R.id.txt_authorization)).setText(getIntent().getStringExtra("Authorization"));
    }
}

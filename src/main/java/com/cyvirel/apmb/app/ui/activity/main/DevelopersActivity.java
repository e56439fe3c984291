/*
 * Shows the fixed developers layout and nothing else; AboutUsActivity opens it after repeated taps
 * on its version text.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.os.Bundle;

import com.bki.mobilebanking.android.R;

import app.ui.base.BaseActivity;

public class DevelopersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developers);
    }

    @Override
    public void initContent() {

    }
}

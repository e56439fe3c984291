/*
 * Fills an about screen from app settings: the version text comes from the package info, and an
 * application code line joins the stored mvc value, the tail of the mobile verify id and the
 * distribution type. Taps on the version text are counted in a static counter that opens
 * DevelopersActivity.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.ui.base.BaseActivity;

import app.input.AppUtils;

public class AboutUsActivity extends BaseActivity {
    public CustomTextView appNameText;
    public CustomTextView versionText;
    public CustomTextView applicationCodeText;
    public static int clickCount = 0;
    public static int clickLimit = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        appNameText = (CustomTextView) findViewById(R.id.txt_app_name);
        versionText = (CustomTextView) findViewById(R.id.txt_version);
        applicationCodeText = (CustomTextView) findViewById(R.id.txt_application_code);

        versionText.setOnClickListener(this::onVersionClick);
        PackageInfo versionInfo = AppUtils.
                getPackageInfo2(getApplicationContext());
        // When no package info comes back, the version text keeps its layout default.
        if (versionInfo != null) {
            versionText.setText(getString(R.string.version) + ": " + versionInfo.versionName);
        }
        int stringStartIndex = 0;
        // Ids longer than six characters are cut to their last five: a 12-character id gives a
        // start of 7, which keeps indices 7 to 11, while an id of six or fewer characters is shown
        // whole.
        if(AppSettings.getMobileVerifyId().length() > 6) {
            stringStartIndex = AppSettings.getMobileVerifyId().length() - 5;
        }
        if(!AppSettings.getMvc().equals("")) {
            String applicationCode = AppSettings.getMvc() + " - " + AppSettings.getMobileVerifyId().substring(stringStartIndex) + " - " + AppSettings.getDistributionType();
            applicationCodeText.setText(applicationCode);
        }else{
            applicationCodeText.setText(AppSettings.getMobileVerifyId().substring(stringStartIndex));
        }
    }

    @Override
    public void initContent() {

    }

    // Opens the developers screen after the version text is tapped clickLimit times
    private void onVersionClick(View view) {
        // The counter is static, so taps add up across instances of this screen and are reset only
        // when the limit is reached; with the default limit of 20, every twentieth tap opens the
        // screen.
        clickCount++;
        if (clickCount == clickLimit) {
            clickCount = 0;
            startActivity(new Intent(AboutUsActivity.this, DevelopersActivity.class));
        }

    }
}

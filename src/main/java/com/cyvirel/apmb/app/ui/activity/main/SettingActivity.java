/*
 * Hosts the settings screens in a single fragment container. On first creation, onCreate shows the
 * main settings page. When the intent carries "sub_frag", it passes that code to onFragmentResult,
 * which opens the requested sub-screen. Codes 1000 to 1004 open sub-screens on the back stack and
 * set a matching subtitle. Code 1 empties the back stack and puts a fresh main page back. Every
 * transaction commits with commitAllowingStateLoss() or commit() depending on
 * AppSettings.isSelectedFirstLanguage().
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.fragment.ChangeLanguageFragment;
import app.fragment.ChangePasswordFragment;
import app.fragment.ChangeSmsNumberFragment;
import app.fragment.OtpActivationFragment;
import app.fragment.SettingMainPageFragment;
import app.fragment.ThemeFragment;

import app.input.FontManager2;

public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogCallback, Toolbar.OnMenuItemClickListener {

    @Override
    public void initContent() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false leaves toolbar menu clicks unconsumed.
        return false;
    }

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(Fragment source, int resultCode, Object... results) {

        switch (resultCode) {

            case 1001:
                Fragment t = new ChangePasswordFragment();
                Bundle b = new Bundle();
                // The password screen is opened with 1 under "mode".
                b.putInt("mode", 1);

                t.setArguments(b);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // Each sub-screen transaction calls addToBackStack(null), which the main-page transactions
                // never do. Whether commitAllowingStateLoss() or commit() ends a transaction depends only on
                // isSelectedFirstLanguage.
                transaction.replace(R.id.fragment_container, t);
                transaction.addToBackStack(null);
                if (AppSettings.isSelectedFirstLanguage())
                    transaction.commitAllowingStateLoss();
                else
                    transaction.commit();

                setSubtitleText(getString(R.string.change_password));

                break;

            case 1002:
                Fragment otpActivationFragment = new OtpActivationFragment();
                Bundle otpArguments = new Bundle();
                // The OTP screen is opened in its modeChangePassword mode.
                otpArguments.putInt("mode", OtpActivationFragment.modeChangePassword);

                otpActivationFragment.setArguments(otpArguments);

                FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();

                transaction5.replace(R.id.fragment_container, otpActivationFragment);
                transaction5.addToBackStack(null);
                if (AppSettings.isSelectedFirstLanguage())
                    transaction5.commitAllowingStateLoss();
                else
                    transaction5.commit();
                setSubtitleText(getString(R.string.otp));
                break;

            case 1000:
                ChangeLanguageFragment changeLanguageFragment = new ChangeLanguageFragment();

                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();

                transaction2.replace(R.id.fragment_container, changeLanguageFragment);
                transaction2.addToBackStack(null);
                if (AppSettings.isSelectedFirstLanguage())
                    transaction2.commitAllowingStateLoss();
                else
                    transaction2.commit();
                setSubtitleText(getString(R.string.change_language));
                break;

            case 1003:
                ThemeFragment themeFragment = new ThemeFragment();

                FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();

                transaction3.replace(R.id.fragment_container, themeFragment);
                transaction3.addToBackStack(null);
                if (AppSettings.isSelectedFirstLanguage())
                    transaction3.commitAllowingStateLoss();
                else
                    transaction3.commit();
                setSubtitleText(getString(R.string.theme));
                break;

            case 1004:
                ChangeSmsNumberFragment changeSmsNumberFragment = new ChangeSmsNumberFragment();

                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();

                transaction4.replace(R.id.fragment_container, changeSmsNumberFragment);
                transaction4.addToBackStack(null);
                if (AppSettings.isSelectedFirstLanguage())
                    transaction4.commitAllowingStateLoss();
                else
                    transaction4.commit();
                setSubtitleText(getString(R.string.change_sms_number));
                break;

            // popBackStackImmediate() runs once per entry counted before the loop. A fresh main page then replaces
            // the container, and the subtitle is left unchanged.
            case 1:// back
                FragmentManager fm = getSupportFragmentManager();
                // The count is read once before popping. For example, two entries lead to exactly
                // two calls to popBackStackImmediate.
                int backStackCount = fm.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    fm.popBackStackImmediate();
                }

                FragmentTransaction transaction6 = getSupportFragmentManager().beginTransaction();

                transaction6.replace(R.id.fragment_container, new SettingMainPageFragment());
                if (AppSettings.isSelectedFirstLanguage())
                    transaction6.commitAllowingStateLoss();
                else
                    transaction6.commit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);

        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        // A restored instance already has its fragments back from the FragmentManager. The main
        // page is therefore added, and "sub_frag" applied, only on a fresh start.
        if (savedInstanceState == null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new SettingMainPageFragment());
        if (AppSettings.isSelectedFirstLanguage())
            transaction.commitAllowingStateLoss();
        else
            transaction.commit();

        // -1 stands for no sub-screen. For example, 1003 opens ThemeFragment on top of the main
        // page just committed.
        int subFrag = getIntent().getIntExtra("sub_frag", -1);
        if (subFrag != -1)
            onFragmentResult(null, subFrag);
        }

    }

}

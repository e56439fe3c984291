package com.cyvirel.apmb.app.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;

import app.auth.ForgetPasswordInquiryFragment;
import app.auth.LoginFragment;
import app.auth.OtpGeneratorFragment;
import app.auth.VerificationCodeFragment;
import app.cache.payment.PaymentResponseHandler;
import app.fragment.ChangePasswordFragment;
import app.fragment.OtpActivationFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * The launcher. Hosts LoginFragment and the steps that its action codes lead to: activation (111)
 * goes on to the SMS code (102), the app password (103) and OTP set-up (104) before MainActivity;
 * a login (101) opens MainActivity; 106/107 run forgot-password, 109 the OTP generator, and 1 goes
 * back to the login form.
 */
public class LoginActivity extends BaseActivity implements DialogCallback {

    private String username;
    private String password;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_login);
        setupToolbar(R.id.mh_toolbar, false, false);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoginFragment()).commit();
        }
    }

    @Override
    public void onFragmentResult(Fragment fragment, int what, Object... args) {
        switch (what) {
            case 101:
            case 104:
                // the account list is fetched on the main screen (AccountsFragment) while this is set
                AppSettings.setPendingFlag(true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 102:
                show(ChangePasswordFragment.class, "mode", 0, "user_name", username, "password", password);
                break;
            case 103:
                show(OtpActivationFragment.class, "mode", OtpActivationFragment.modeFirstSetup);
                break;
            case 106:
                show(ForgetPasswordInquiryFragment.class);
                break;
            case 107:
                show(ChangePasswordFragment.class, "mode", 2, "user_name", args[0], "password", args[1], "disable_otp", args[2]);
                break;
            case 108:
                PaymentResponseHandler.getInstance().logout(this, null);
                break;
            case 109:
                show(OtpGeneratorFragment.class);
                break;
            case 110:
                // After the dialog's listener: choosing English restarts the screen, whose start
                // then shows the terms itself.
                getWindow().getDecorView().post(() -> {
                    if (!isFinishing()) {
                        ((LoginFragment) fragment).openAgreementsIfNeeded();
                    }
                });
                break;
            case 111:
                username = (String) args[0];
                password = (String) args[1];
                show(VerificationCodeFragment.class);
                break;
            case 1:
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name", username);
        outState.putString("password", password);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        username = savedInstanceState.getString("user_name");
        password = savedInstanceState.getString("password");
    }

    /**
     * Puts the step on top of the back stack, its arguments given as key, value pairs.
     */
    private void show(Class<? extends Fragment> step, Object... keyValues) {
        Bundle arguments = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                arguments.putInt((String) keyValues[i], (Integer) value);
            } else if (value instanceof Boolean) {
                arguments.putBoolean((String) keyValues[i], (Boolean) value);
            } else {
                arguments.putString((String) keyValues[i], (String) value);
            }
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, step, arguments)
                .addToBackStack(step.getSimpleName())
                .commit();
    }
}

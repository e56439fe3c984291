/*
 * Covers first run, device activation, app-password login, password recovery, login with a
 * one-time code, sign-out and fingerprint login, each driven through a fresh AppDriver launch.
 * FIRST_RUN and ACTIVATE are shared script prefixes; the tests extend them, and NfcTest and
 * SmsTest reuse them too. The screen helper reports the fragment currently shown in the fragment
 * container, which tells the login flow's steps apart while the activity stays LoginActivity.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.ui.activity.financial.cards.CardTransferActivity;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.activity.register.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import app.auth.ForgetPasswordInquiryFragment;
import app.auth.LoginFragment;
import app.auth.VerificationCodeFragment;
import app.crypto2.CryptoHelper;
import app.fragment.ChangePasswordFragment;

/**
 * Sign-in from the launcher against the bank server's stand-in (jobs S1 to S9).
 */
public class SignInTest extends BankTest {

    /** First run: English, the terms, then the activation form. */
    static final String FIRST_RUN = "click cancel_button; click btn_submit";
    /** A customer of the seed data activates this device and chooses the app password 135792. */
    static final String ACTIVATE = FIRST_RUN + "; type edt_username sara.karimi; type edt_password 246813;"
            + " click btn_submit; allow; click btn_submit; sms edt_verification_code; click btn_submit;"
            + " type edt_new_password 135792; type edt_new_password_confrim 135792; click btn_submit;"
            + " click confirm_button; click btn_skip_otp_activation";

    /**
     * Casts to FragmentActivity, so it is only useful while the top activity hosts
     * R.id.fragment_container.
     */
    private static Object screen(AppDriver app) {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstRunAsksTheLanguageAndTheTermsThenOffersActivation() throws Exception {
        // A fresh launch first shows the language choice, which FIRST_RUN then dismisses.
        AppDriver app = new AppDriver(server).launch();
        assertTrue(app.texts().contains("English"));

        app.steps(FIRST_RUN);

        assertTrue(app.activity instanceof LoginActivity);
        assertTrue(screen(app) instanceof LoginFragment);
        assertTrue(app.texts().contains("Activate"));
        assertTrue(app.texts().toString(), app.texts().contains("Version (local)"));
    }

    @Test
    public void activationVerifiesTheMobileAndSetsTheAppPassword() throws Exception {
        AppDriver app = new AppDriver(server).launch();

        app.steps(ACTIVATE);

        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
        // Activation must store the mobile number that the verification step used.
        assertEquals("09121234567", AppSettings.getMobileNumber());
    }

    @Test
    public void activationRefusesAWrongInternetBankPasswordAndAnEmptyField() throws Exception {
        // Submits a wrong internet-bank password. The refusal must come as a dialog and leave
        // LoginFragment on screen.
        AppDriver app = new AppDriver(server).launch().steps(FIRST_RUN
                + "; type edt_username sara.karimi; type edt_password 111111; click btn_submit; allow; click btn_submit");
        assertNotNull(app.dialog());
        assertTrue(app.texts().toString(), app.texts().contains("The username or password is wrong."));
        assertTrue(screen(app) instanceof LoginFragment);

        // An empty password is caught on the device: the field gets an error and the flow stays on
        // LoginFragment.
        app.steps("click confirm_button; type edt_password ; click btn_submit");
        assertNotNull(((EditText) app.view("edt_password")).getError());
        assertTrue(screen(app) instanceof LoginFragment);
    }

    @Test
    public void aWrongVerificationCodeIsRefused() throws Exception {
        AppDriver app = new AppDriver(server).launch().steps(FIRST_RUN
                + "; type edt_username sara.karimi; type edt_password 246813; click btn_submit; allow; click btn_submit;"
                + " type edt_verification_code 00000; click btn_submit");

        // The refusal comes as a custom toast whose text is in txt_message, not as a dialog, and
        // the verification fragment stays on screen.
        assertTrue(screen(app) instanceof VerificationCodeFragment);
        assertEquals("The verification code is wrong.", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.txt_message)).getText().toString());
    }

    @Test
    public void aReturningUserLogsInWithTheAppPasswordAndAWrongOneIsRefused() throws Exception {
        AppDriver app = new AppDriver(server).launch().steps(ACTIVATE + "; click btn_sign_out");
        assertTrue(app.activity instanceof LoginActivity);

        // A wrong app password keeps LoginActivity on screen and shows a dialog.
        app.steps("type edt_password 999999; click btn_submit");
        assertTrue(app.activity instanceof LoginActivity);
        assertNotNull(app.dialog());

        app.steps("click confirm_button; type edt_password 135792; click btn_submit");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
    }

    @Test
    public void aForgottenPasswordIsReplacedAndTheNewOneWorks() throws Exception {
        AppDriver app = new AppDriver(server).launch().steps(ACTIVATE + "; click btn_sign_out;"
                + " click txt_forget_login_fragment");
        assertTrue(app.texts().toString(), screen(app) instanceof ForgetPasswordInquiryFragment);

        // Replacing the password requires the same internet-bank credentials used at activation.
        app.steps("type edt_acnt_number_forget_inquiry sara.karimi; type edt_acnt_password_forget_inquiry 246813; click btn_continue_forget_inquiry");
        assertTrue(app.texts().toString(), screen(app) instanceof ChangePasswordFragment);
        app.steps("type edt_new_password 864213; type edt_new_password_confrim 864213; click btn_submit;"
                + " click confirm_button");
        // After the change the flow returns to LoginFragment, where the new password must then
        // sign in.
        assertTrue(screen(app) instanceof LoginFragment);

        app.steps("type edt_password 864213; click btn_submit");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
    }

    @Test
    public void theOtpGeneratorGivesTheCodeThatTheBankAcceptsAtLogin() throws Exception {
        // Replaces the skip step of ACTIVATE with turning on the one-time password with PIN 2580.
        // After sign-out, the generator screen is opened and asked for a code with that PIN.
        AppDriver app = new AppDriver(server).launch().steps(ACTIVATE.replace("click btn_skip_otp_activation",
                "type edt_otp_password 2580; type edt_otp_password_confirm 2580; click btn_submit_otp_activation;"
                        + " click confirm_button") + "; click btn_sign_out; click btn_mobile_otp_fragment_login;"
                + " type edt_password_otp_generator_fragment 2580; click btn_generate_otp_generator_fragment");
        String code = ((TextView) app.view("txt_result_otp_generator")).getText().toString();
        // Only the format is checked here, six digits. Reaching MainActivity below shows the code
        // path is accepted at login.
        assertTrue(code, code.matches("\\d{6}"));

        // Logging in with the app password then asks for the PIN in edt_input.
        app.steps("click confirm_button; type edt_password 135792; click btn_submit; type edt_input 2580;"
                + " click confirm_button");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
    }

    @Test
    public void signingOutEndsTheSessionAndScreensWithoutOneSendBackToLogin() throws Exception {
        AppDriver app = new AppDriver(server).launch().steps(ACTIVATE + "; click btn_sign_out");
        assertTrue(app.activity instanceof LoginActivity);
        // Signing out must clear the session key held by CryptoHelper.
        assertNull(CryptoHelper.getInstance().getSessionKey());

        // Opening a screen that needs a session directly must show please_login_again, and
        // confirming leads back to LoginActivity.
        app.open(new Intent(app.activity, CardTransferActivity.class));
        assertTrue(app.texts().contains(app.activity.getString(R.string.please_login_again)));
        app.steps("click confirm_button");
        assertTrue(app.activity instanceof LoginActivity);
    }

    @Test
    public void fingerprintLoginWorksOnceEnabledInSettings() throws Exception {
        // The Robolectric shadows report fingerprint hardware and biometric availability before
        // launch, so the app offers fingerprint login.
        Context context = RuntimeEnvironment.getApplication();
        ((ShadowFingerprintManager) Shadow.extract(context.getSystemService(FingerprintManager.class)))
                .setIsHardwareDetected(true);
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        AppDriver app = new AppDriver(server).launch().steps(ACTIVATE);
        // The intent built from MHAction(80, 0) opens the screen that holds
        // switch_finger_print_login.
        app.open(new MHAction(80, 0).getIntentForFire(app.activity));
        app.steps("click switch_finger_print_login; finger; back; back; click btn_sign_out");
        assertTrue(AppSettings.isFpEnbl());

        // the first login after enabling keeps the password for the finger
        app.steps("click confirm_button; type edt_password 135792; click btn_submit; finger");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);

        // From then on a fingerprint alone signs in again after sign-out.
        app.steps("click btn_sign_out; finger");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
    }
}

/*
 * Exercises the settings screens, the token and offline one-time passwords, and the saved-input
 * list from the main menu of a signed-in app. Each test builds one driver with signedIn(), often
 * through the settings() helper, and chains scripted steps on it. It then checks either the views
 * on screen or the values that AppSettings and Global store. Several tests cross screens, for
 * example reusing a key shown on one screen as the second password on another, or picking a saved
 * account in the transfer form. Those steps must run in the order written.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.activity.main.SettingActivity;

import org.junit.Test;

import app.otp.OtpGenerator;
import app.otp2.ErrorCode;

/**
 * The one-time passwords (jobs O1 to O3), the settings (SE1 to SE5), the frequently used inputs
 * and their picker (U1, U2) and the contextual help, from the main menu against the bank server's
 * stand-in.
 */
public class SettingsAndInputsTest extends BankTest {

    /**
     * Opens the settings screen from the drawer list of the main menu. Callers pass in a signed-in
     * driver and chain further steps on the driver returned.
     */
    private static AppDriver settings(AppDriver app) throws Exception {
        return app.steps("click btn_menu; item list_actions Settings");
    }

    @Test
    public void theLoginOneTimePasswordIsTurnedOnAndOff() throws Exception {
        // The confirmation 2581 differs from the password 2580, so activation must be refused and
        // the setting must stay off.
        AppDriver app = settings(signedIn()).steps("click lyt_otp_setting; click checkbox_active_otp;"
                + " type edt_otp_password 2580; type edt_otp_password_confirm 2581; click btn_submit_otp_activation");
        assertFalse(AppSettings.isOtpActivated());

        // Only the confirmation is retyped, because the form still holds the password typed
        // earlier.
        app.steps("type edt_otp_password_confirm 2580; click btn_submit_otp_activation; click confirm_button");
        assertTrue(app.texts().toString(), AppSettings.isOtpActivated());

        // Unticking the checkbox and submitting turns the setting off without retyping either
        // password.
        app.steps("click lyt_otp_setting; click checkbox_active_otp; click btn_submit_otp_activation; click confirm_button");
        assertFalse(app.texts().toString(), AppSettings.isOtpActivated());
    }

    @Test
    public void theTokenAppActivatesATokenShowsItsCodeAndRemovesIt() throws Exception {
        // The expected text comes from ErrorCode.DecryptionError itself, so the check follows that
        // enum's message rather than a literal copied from it.
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Security; item list_actions One-time password;"
                + " type customEditText_oneTimePasswordFirstStepFragment_password Token#2026;"
                + " type customEditText_oneTimePasswordFirstStepFragment_repeatPassword Token#2026;"
                + " click customButton_oneTimePasswordFirstStepFragment_submit;"
                + " type customEditText_oneTimePasswordSecondStepFragment_activationCode 0000000000abcdef0000;"
                + " type customEditText_oneTimePasswordSecondStepFragment_serialNumber BK26A1007;"
                + " type customEditText_oneTimePasswordSecondStepFragment_userCode sara.karimi;"
                + " click textView_oneTimePasswordSecondStepFragment_channel; item selectList اینترنت بانک;"
                + " click customButton_oneTimePasswordFirstStepFragment_addToken");
        assertTrue(app.texts().toString(), app.texts().contains(ErrorCode.DecryptionError.getMessage()));

        // Retypes only the activation code and adds the token. It then leaves and re-enters the
        // token screen, this time through the login fragment with the password chosen in the first
        // step.
        app.steps("click confirm_button; type customEditText_oneTimePasswordSecondStepFragment_activationCode"
                + " 5d41402abc4b2a76b971; click customButton_oneTimePasswordFirstStepFragment_addToken;"
                + " back; click btn_menu; item list_actions Security; item list_actions One-time password;"
                + " type editText_oneTimePasswordLoginFragment_password Token#2026;"
                + " click button_oneTimePasswordLoginFragment_login; click button_otpTokenItem_getToken");
        // The shown code must equal OtpGenerator's result for the serial number, the activation
        // code in upper case (it was typed in lower case) and the arguments 6 and 30. The display
        // and this computation have to fall in the same time window for the codes to match.
        String code = ((TextView) app.view("customTextView_OTPTokenFragment_token")).getText().toString();
        assertTrue(code, code.equals(OtpGenerator.generateOtp("BK26A1007", "5DA6BB376C100E886812", 6, 30)));

        // Deleting the only token leaves the list showing the token_none string.
        app.steps("back; click linearLayout_otpTokenItem_delete");
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.token_none)));
    }

    @Test
    public void theOfflinePasswordsKeyIsShownSharedAndItsCodesPass() throws Exception {
        // The code 000000 is typed on purpose so that the refusal is reached first.
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Security;"
                + " item list_actions Offline one-time password; type customEditText_national_Code 0012345679;"
                + " type customEditText_phone 09121234567; click customButton_confirm; type customEditText_otp 000000;"
                + " click customButton_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("The one-time code is wrong or has expired."));

        // The key in txt_activation_code is read here and reused below as the seed for the card's
        // second password.
        app.steps("click confirm_button; sms customEditText_otp; click customButton_confirm; click confirm_button");
        String key = ((EditText) app.view("txt_activation_code")).getText().toString();
        assertNotNull(((ImageView) app.view("qrCodeViewer")).getDrawable());

        // The share is expected to end in a chooser intent, the last one recorded in toSystem.
        app.steps("click barcode_share; item popup Share as image; allow");
        assertEquals(Intent.ACTION_CHOOSER, app.toSystem.get(app.toSystem.size() - 1).getAction());

        // The second password is generated from the shown key with an empty second argument.
        // Reaching ReportsActivity shows that the bank accepts codes derived from that key.
        app.steps("back; back; click btn_menu; item list_actions Cards; item list_actions Card balance;"
                + " type edt_source_card 6037701200345678; type edt_pin2 " + OtpGenerator.generateOtp(key, "", 6, 30)
                + "; click btn_inquiry_roll_card");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
    }

    @Test
    public void theSwitchesStoreTheirSettings() throws Exception {
        // Both switches are toggled and a single confirmation stores them. The assertions read
        // AppSettings rather than the switch views.
        settings(signedIn()).steps("click switch_show_full_source_in_rep; click switch_sms_method; click confirm_button");
        assertTrue(AppSettings.isShowFullSourceInRep());
        assertTrue(AppSettings.isSmsMethod());
    }

    @Test
    public void persianRestartsTheAppInPersianWithItsHelp() throws Exception {
        // Choosing Persian restarts into MainActivity, whose labels are then in Persian.
        AppDriver app = settings(signedIn()).steps("click lyt_language_setting; click lyt_farsi");
        assertTrue(app.activity instanceof MainActivity);
        assertTrue(app.texts().toString(), app.texts().contains("کارت به کارت"));
        // the menu drawer, at the end edge in Persian, closes with Back
        DrawerLayout drawer = (DrawerLayout) app.steps("click btn_menu").view("drawer_layout");
        assertTrue(drawer.isDrawerOpen(app.view("drawer_container")));
        app.steps("back");
        // Back must close the drawer without leaving MainActivity, which the next assertion
        // checks.
        assertFalse(drawer.isDrawerOpen(app.view("drawer_container")));
        assertTrue(app.activity instanceof MainActivity);

        // The help button shows the Persian help text for the main screen.
        app.steps("click itv_help");
        assertTrue(app.texts().toString(), app.texts().contains("از منو، خدمت مورد نظر را انتخاب کنید."));
    }

    @Test
    public void theAppPasswordChangesAndSignsInAgain() throws Exception {
        // The confirmation differs in its last digit, so the form must set not_matched_with_pair
        // as the error on that field and not submit.
        AppDriver app = settings(signedIn()).steps("click lyt_change_user_pass_setting;"
                + " type edt_current_password 135792; type edt_new_password 864213;"
                + " type edt_new_password_confrim 864219; click btn_submit");
        assertEquals(app.activity.getString(R.string.not_matched_with_pair),
                String.valueOf(((EditText) app.view("edt_new_password_confrim")).getError()));

        // After the change, the user signs out and signs in with 864213, which proves the new
        // password was stored.
        app.steps("type edt_new_password_confrim 864213; click btn_submit; click confirm_button;"
                + " back; click btn_sign_out; type edt_password 864213; click btn_submit");
        assertTrue(app.texts().toString(), app.activity instanceof MainActivity);
    }

    @Test
    public void theChosenThemeColoursTheNextScreens() throws Exception {
        // Saving a theme restarts into MainActivity, and Global.getThemeColor must then return
        // 0xFFF9A825 for the yellow choice.
        AppDriver app = settings(signedIn()).steps("click lyt_theme_setting; click rdi_yellow_theme; click btn_save");
        assertTrue(app.activity instanceof MainActivity);
        assertEquals(0xFFF9A825, Global.getThemeColor(app.activity));
    }

    @Test
    public void theSmsServerNumberIsTheOneSet() throws Exception {
        // The field opens with the number already configured, 10000001, which is the same
        // destination SmsTest checks for data SMS.
        AppDriver app = settings(signedIn()).steps("click lyt_change_sms_number_setting");
        assertEquals("10000001", ((EditText) app.view("edt_sms_number")).getText().toString());

        // Confirming stays on SettingActivity and stores the new number in AppSettings.
        app.steps("type edt_sms_number 10000009; click btn_submit; click confirm_button");
        assertTrue(app.activity instanceof SettingActivity);
        assertEquals("10000009", AppSettings.getSmsServerNumber());
    }

    @Test
    public void aSavedAccountIsLookedUpEditedPickedAndDeleted() throws Exception {
        // An account number the bank does not know returns no holder name, so that name must not
        // appear.
        AppDriver app = settings(signedIn()).steps("click lyt_useful_input_setting;"
                + " click lyt_account_useful_input_list; click float_add_useful; type edt_value 2099999999;"
                + " click btn_inquiry_add_useful");
        assertFalse(app.texts().toString(), app.texts().contains("Reza Ahmadi"));

        // A known account makes the inquiry fill edt_alias with the holder's name.
        app.steps("click confirm_button; type edt_value 2034567812; click btn_inquiry_add_useful");
        assertEquals("Reza Ahmadi", ((EditText) app.view("edt_alias")).getText().toString());

        // Saves the account, then opens its row and renames the alias, so the list must show the
        // new alias.
        app.steps("click btn_save; click confirm_button; item list_useful_input_list 2034567812;"
                + " type edt_alias Reza rent; click btn_save");
        assertTrue(app.texts().toString(), app.texts().contains("Reza rent"));

        // Three backs return to the main screen. Tapping the destination field of the transfer
        // form opens the picker, and choosing the saved row must fill that field with the account
        // number, not the alias.
        app.steps("back; back; back; click btn_menu; item list_actions Transfers; item list_actions Account to account;"
                + " tap edt_destination_acnt_internal_transfer_inquiry; item list_view 2034567812; click btn_confirm");
        assertEquals("2034567812", ((EditText) app.view("edt_destination_acnt_internal_transfer_inquiry"))
                .getText().toString());

        // Delete-all, once confirmed, must empty the list.
        app.steps("back; back; click btn_menu; item list_actions Settings; click lyt_useful_input_setting;"
                + " click lyt_account_useful_input_list; click btn_delete_all; click confirm_button");
        assertFalse(app.texts().toString(), app.texts().contains("2034567812"));
    }
}

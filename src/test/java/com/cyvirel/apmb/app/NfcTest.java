/*
 * Drives the NFC wallet from the login screen. A shared script prefix opens the add-card form with
 * a card number and a mobile number, and each test then adds its own second password and code to
 * reach either success or a particular refusal from the server. The first test chains all its
 * steps on one AppDriver, so every assertion depends on the screen the step before it left. The
 * last test blocks the card and switches to Persian before registering, then expects the Persian
 * error dialog to send the user back to LoginActivity.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.nfc.NFCUtil;
import com.cyvirel.apmb.app.ui.activity.nfc.NfcActivity;
import com.cyvirel.apmb.app.ui.activity.register.LoginActivity;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcPaymentFragment;

import org.junit.Test;

/**
 * The NFC wallet from the login screen against the bank server's stand-in (jobs N1, N2) and the
 * server messages on its replies (X4).
 */
public class NfcTest extends BankTest {

    /**
     * Ends with a semicolon so each test can append its own second password and submit. The masked
     * row asserted later keeps only the last four digits of this card number, 5678.
     */
    private static final String REGISTER = SignInTest.FIRST_RUN + "; click btn_nfc; click float_add_card;"
            + " type edt_card_number 6037701200345678; type edt_mobile_number 09121234567;";

    @Test
    public void aRegisteredCardIsVerifiedListedPaidWithAtAReaderAndDeleted() throws Exception {
        AppDriver app = new AppDriver(server).launch().steps(REGISTER + " type edt_pin2 73915; click btn_submit");
        // The screen texts are passed as the failure message, so a failed check prints what was
        // actually on screen.
        assertTrue(app.texts().toString(), app.texts().contains("A code was sent to the card holder's mobile."));

        app.steps("click confirm_button; sms edt_verification_code; click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("The card is ready for NFC payment."));

        app.steps("click confirm_button");
        assertTrue(app.texts().toString(), app.texts().contains("****-****-****-5678"));

        // Tapping the masked row must put NfcPaymentFragment into NfcActivity's fragment
        // container.
        app.steps("item list_view ****-****-****-5678");
        assertTrue(((NfcActivity) app.activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof NfcPaymentFragment);
        // The reader must answer with the stored card token followed by the fixed suffix "0709
        // 9000". The token is read from the card store at index 0, which is the only card
        // registered here.
        String token = NFCUtil.loadCards(app.activity).get(0).getToken();
        assertEquals(token + "0709 9000", app.reader());

        // A long press on the row, then confirming, deletes the card. Once the only card is gone,
        // loadCards returns null rather than an empty list, and the assertion below checks for
        // that.
        app.steps("back; hold list_view ****-****-****-5678; click confirm_button");
        assertFalse(app.texts().toString(), app.texts().contains("****-****-****-5678"));
        assertNull(NFCUtil.loadCards(app.activity));
    }

    @Test
    public void aWrongSecondPasswordShowsTheBanksMessage() throws Exception {
        // Same form as the first test but with a different second password, so the server refuses
        // before any code is sent.
        AppDriver app = new AppDriver(server).launch().steps(REGISTER + " type edt_pin2 11111; click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("The card number or its second password is wrong."));
    }

    @Test
    public void aWrongCodeShowsTheBanksMessage() throws Exception {
        // The code is typed by hand instead of taken with the sms step, so the server rejects it.
        AppDriver app = new AppDriver(server).launch().steps(REGISTER + " type edt_pin2 73915; click btn_submit;"
                + " click confirm_button; type edt_verification_code 123450; click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("The code is wrong or has expired."));
    }

    @Test
    public void aBlockedCardsFatalStatusInPersianFinishesTheWallet() throws Exception {
        // Blocks the card from the Cards menu first, then switches to Persian and signs out, so
        // the registration below is tried for a blocked card with the interface in Persian.
        // REGISTER is not reused here because it begins with FIRST_RUN, and this signed-in path
        // has already passed the first run.
        AppDriver app = menu("Cards", "Block card").steps("type edt_source_card 6037701200345678;"
                + " type edt_pin2 73915; click btn_submit_block_card; click confirm_button; click confirm_button;"
                + " click btn_menu; item list_actions Settings; click lyt_language_setting; click lyt_farsi;"
                + " click btn_sign_out; click btn_nfc; click float_add_card; type edt_card_number 6037701200345678;"
                + " type edt_pin2 73915; type edt_mobile_number 09121234567; click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("این کارت مسدود است."));

        // Confirming the dialog for this status leaves the wallet and lands on LoginActivity.
        app.steps("click confirm_button");
        assertTrue(app.activity instanceof LoginActivity);
    }
}

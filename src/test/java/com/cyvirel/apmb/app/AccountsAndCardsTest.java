/*
 * Drives whole screens through AppDriver, inherited from BankTest. Each test opens a menu item or
 * signs in, runs a script of steps such as type, click, item, back, allow and sms against named
 * views, then checks the current activity, the visible texts, AccountManager state, the clipboard
 * or intents sent to the system. The steps run in order on whatever screen the previous one left
 * up, so several scripts first clear a result dialog with confirm_button. Balance and statement
 * limits are reached by writing an account's try counter directly.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccountDetailsActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccountRollActivity;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;

import org.junit.Test;

import app.account.AccountManager;

/**
 * Accounts and cards from the main menu and the tabs, against the bank server's stand-in (jobs A1
 * to A6, C1 to C6, the one-time code step O4 and the receipt R1).
 */
public class AccountsAndCardsTest extends BankTest {

    @Test
    public void anAccountBalanceOpensItsReceiptUntilTheSessionLimit() throws Exception {
        // menu opens the named section and item, and each semicolon-separated step then acts on
        // the screen reached so far.
        AppDriver app = menu("Accounts", "Account balance").steps(
                "type edt_account_number_get_balance 1021345678; click btn_inquiry_get_balance_account");
        // Passing texts() as the message prints every visible string when the assertion fails.
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), app.texts().contains("25,000,000 Rial"));

        app.steps("back");
        // With the balance try counter at 20, the next inquiry shows the limit message and doesn't
        // reach the receipt, so 20 is at or past the limit.
        AccountManager.getInstance().getAccountByNumber("1021345678").accountBalanceTryCount = 20;
        app.steps("click btn_inquiry_get_balance_account");
        assertFalse(app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.can_not_get_balance_for_limit)));
    }

    @Test
    public void aReceiptIsSharedAsTextAndAsAnImageAndSavedToTheGallery() throws Exception {
        AppDriver app = menu("Accounts", "Account balance").steps(
                "type edt_account_number_get_balance 1021345690; click btn_inquiry_get_balance_account;"
                        + " click btn_share; item popup Share as text");
        // The last intent sent to the system wraps the share intent in EXTRA_INTENT, as a chooser
        // does, and its text must include the balance.
        Intent text = app.toSystem.get(app.toSystem.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT), text.getStringExtra(Intent.EXTRA_TEXT).contains("140,000,000"));

        // 'allow' answers the permission prompt before the image share goes out.
        app.steps("click btn_share; item popup Share as image; allow");
        Intent image = app.toSystem.get(app.toSystem.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", image.getType());

        app.steps("click btn_share; item popup Save to gallery; allow");
        // The count of 2 covers every insert the content resolver saw during this test, not only
        // the gallery save.
        assertEquals(2, shadowOf(app.activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void anAccountStatementListsTheBanksRows() throws Exception {
        AppDriver app = signedIn();
        // open starts the statement screen directly by intent after sign-in instead of through the
        // menu.
        app.open(new Intent(app.activity, AccountRollActivity.class)).steps(
                "type edt_account_number_roll_account 1021345678; click btn_inquiry_roll_account");
        assertTrue(app.texts().toString(), app.texts().contains("Mobile top-up"));
        assertTrue(app.texts().toString(), app.texts().contains("25,000,000 Rial"));

        app.steps("back");
        // A counter of 10 is enough to hit the statement limit, and the number is typed again
        // before the retry.
        AccountManager.getInstance().getAccountByNumber("1021345678").accountGetTranListTryCount = 10;
        app.steps("type edt_account_number_roll_account 1021345678; click btn_inquiry_roll_account");
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.can_not_get_tran_list_for_limit)));
    }

    @Test
    public void anAccountOfTheAccountsTabOffersItsServicesAndItsIban() throws Exception {
        // Opens the accounts tab and picks the list row whose text is Savings account.
        AppDriver app = signedIn().steps("click container_my_accounts; item list_view Savings account");
        assertTrue(app.activity instanceof AccountDetailsActivity);

        app.steps("item list_actions IBAN inquiry; click btn_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("IR500160000000001021345690"));
    }

    @Test
    public void aCardsIbanIsItsAccounts() throws Exception {
        // The IBAN returned for the card contains account 1021345678, the same account the balance
        // and statement tests use.
        AppDriver app = menu("Cards", "IBAN inquiry").steps(
                "type edt_account_number 6037701200345678; click btn_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("IR830160000000001021345678"));
    }

    @Test
    public void aRemovedAccountStaysOutOfTheListsTheBankSends() throws Exception {
        AppDriver app = menu("Accounts", "Remove account").steps(
                "type edt_account_number 1021345690; click btn_submit; click confirm_button; click confirm_button");
        assertTrue(app.activity instanceof MainActivity);
        assertNull(AccountManager.getInstance().getAccountByNumber("1021345690"));

        // Reloading the accounts tab must not bring the removed account back from the bank's list.
        app.steps("click btn_retry_fragment_accounts");
        assertFalse(app.texts().toString(), app.texts().contains("Savings account"));
    }

    @Test
    public void theAccountAndAppPasswordsChangeAndTwoStepLoginTurnsOn() throws Exception {
        AppDriver app = menu("Security", "Change account password").steps(
                "type edt_current_password 135792; type edt_new_password 864209; type edt_new_password_confrim 864209;"
                        + " click btn_submit; click confirm_button");
        assertTrue(app.activity instanceof MainActivity);

        // After the account password change, 135792 is entered as the current app password and is
        // refused with the wrong username or password message.
        app.steps("click btn_menu; item list_actions Security; item list_actions Change app password;"
                + " type edt_current_password 135792; type edt_new_password 975319; type edt_new_password_confrim 975319;"
                + " click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("The current username or password is wrong."));

        // Two-step login turns on after ticking the box and entering the same four-digit PIN
        // twice, and AppSettings then reports it active.
        app.steps("click confirm_button; back; click btn_menu; item list_actions Security; item list_actions Two-step login; click checkbox_active_otp;"
                + " type edt_otp_password 2580; type edt_otp_password_confirm 2580; click btn_submit_otp_activation;"
                + " click confirm_button");
        assertTrue(app.activity instanceof MainActivity);
        assertTrue(AppSettings.isOtpActivated());
    }

    @Test
    public void aCardBalanceTakesTheSecondPasswordOrTheDynamicOne() throws Exception {
        AppDriver app = menu("Cards", "Card balance").steps("type edt_source_card 6037701200345678; click btn_inquiry_roll_card");
        assertNotNull(((EditText) app.view("edt_pin2")).getError());

        // A wrong second password brings back the bank's error text instead of a receipt.
        app.steps("type edt_pin2 11111; click btn_inquiry_roll_card");
        assertTrue(app.texts().toString(), app.texts().contains("The second password of the card is wrong."));

        // The dynamic route asks for a one-time password, confirms, and the sms step fills
        // edt_pin2 with the received code, after which the balance receipt opens.
        app.steps("click confirm_button; click btn_dynamic_pass; click confirm_button; sms edt_pin2;"
                + " click btn_inquiry_roll_card");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), app.texts().contains("25,000,000 Rial"));
    }

    @Test
    public void aCardStatementListsTheRowsOfItsAccount() throws Exception {
        AppDriver app = menu("Cards", "Card statement").steps(
                "type edt_source_card 6037701200345678; type edt_pin2 73915; click btn_inquiry_roll_card");
        assertTrue(app.texts().toString(), app.texts().contains("Deposit"));
        // The card number shows in groups of four separated by dashes.
        assertTrue(app.texts().toString(), app.texts().contains("6037-7012-0034-5678"));
    }

    @Test
    public void aBlockedCardIsRefused() throws Exception {
        AppDriver app = menu("Cards", "Block card").steps(
                "type edt_source_card 6037701200345678; type edt_pin2 73915; click btn_submit_block_card;"
                        + " click confirm_button");
        assertTrue(app.texts().toString(), app.texts().contains("The card has been blocked."));

        // After blocking, the same card and second password are refused by the balance inquiry
        // with the blocked-card message.
        app.steps("click confirm_button; click btn_menu; item list_actions Cards; item list_actions Card balance;"
                + " type edt_source_card 6037701200345678; type edt_pin2 73915; click btn_inquiry_roll_card");
        assertTrue(app.texts().toString(), app.texts().contains("This card is blocked."));
    }

    @Test
    public void aRemovedCardLeavesTheCardsTab() throws Exception {
        AppDriver app = menu("Cards", "Remove card").steps(
                "type edt_account_number 6037701200345678; click btn_submit; click confirm_button; click confirm_button");
        // Removing this one card leaves the list empty, so the signed-in user starts with just
        // this card.
        assertTrue(AccountManager.getInstance().getCards().isEmpty());
    }

    @Test
    public void theDynamicPasswordServiceShowsTheStateItWasSetTo() throws Exception {
        AppDriver app = menu("Cards", "Dynamic password").steps(
                "type edt_source_card 6037701200345678; type edt_mobile_number 09121234567; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("Dynamic password status: active (SMS, PIN2)"));

        // Deactivate, confirm, then inquire again; the status line must now read not active.
        app.steps("click confirm_button; click radio_deactivate; click button_inquiry; click confirm_button;"
                + " click radio_inquiry; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("Dynamic password status: not active"));

        // With the service off, asking for a dynamic password on the balance screen is refused.
        app.steps("click confirm_button; back; click btn_menu; item list_actions Cards; item list_actions Card balance;"
                + " type edt_source_card 6037701200345678; click btn_dynamic_pass");
        assertTrue(app.texts().toString(), app.texts().contains("The dynamic password service of this card is not active."));

        // Reactivating through the app channel takes the mobile number and CVV2, and the status
        // then names the app.
        app.steps("click confirm_button; back; click btn_menu; item list_actions Cards; item list_actions Dynamic password;"
                + " type edt_source_card 6037701200345678; click radio_activate; type edt_mobile_number 09121234567;"
                + " type edt_cvv2 482; click radio_application; click button_inquiry; click confirm_button;"
                + " click radio_inquiry; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("Dynamic password status: active (app, PIN2)"));
        // After activation through the app channel, the clipboard must hold an eight-digit code.
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("\\d{8}"));
    }

    @Test
    public void aCardOfTheBankIsAddedFromTheCardsTab() throws Exception {
        AppDriver app = signedIn().steps("click container_my_cards; click float_add_card;"
                + " type customEditText_addNewCardDialogFragment_cardNumber 6104337912345678;"
                + " type customEditText_addNewCardDialogFragment_cvv2Number 317;"
                + " type customEditText_addNewCardDialogFragment_expireDate 0803;"
                + " type customEditText_addNewCardDialogFragment_password 62048;"
                + " click button_addNewCardDialogFragment_confirm");
        // The first card number is refused with an error on the card field, and the dialog stays
        // open for a second try.
        assertNotNull(((EditText) app.view("customEditText_addNewCardDialogFragment_cardNumber")).getError());

        app.steps("type customEditText_addNewCardDialogFragment_cardNumber 6037701200349012;"
                + " type customEditText_addNewCardDialogFragment_cvv2Number 317;"
                + " type customEditText_addNewCardDialogFragment_expireDate 0803;"
                + " type customEditText_addNewCardDialogFragment_password 62048;"
                + " click button_addNewCardDialogFragment_confirm");
        // The accepted card is added after the existing one at index 1, and the tab shows it in
        // dashed groups of four.
        assertEquals(2, AccountManager.getInstance().getCards().size());
        assertEquals("6037701200349012", AccountManager.getInstance().getCards().get(1).getID());
        assertTrue(app.texts().toString(), app.texts().contains("6037-7012-0034-9012"));
    }
}

package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;

import org.junit.Test;

/**
 * Transfers from the main menu, against the bank server's stand-in, which moves the money (jobs
 * T1 to T9 and the local history R2).
 */
public class TransfersTest extends BankTest {

    /**
     * Picks each given title in order after Transfers, so a form inside a nested list needs one
     * title per list. The Paya test names the same title twice, and its later steps show a list
     * holding both "Paya / Satna transfer" and "Paya / Satna tracking".
     */
    private static AppDriver transfers(String... entries) throws Exception {
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Transfers");
        for (String entry : entries) {
            app.steps("item list_actions " + entry);
        }
        return app;
    }

    /** From the receipt back to the main screen, then the balance of the account. */
    private static String balanceAfter(AppDriver app, String account) throws Exception {
        // Starts from a receipt: two backs reach the screen with btn_menu, and then the balance
        // inquiry runs for the given account.
        app.steps("back; back; click btn_menu; item list_actions Accounts; item list_actions Account balance;"
                + " type edt_account_number_get_balance " + account + "; click btn_inquiry_get_balance_account");
        // Relies on the balance being the text right after its "Balance" label in the order
        // texts() returns.
        return app.texts().get(app.texts().indexOf("Balance") + 1);
    }

    @Test
    public void anAccountTransferToACustomerFoundByMobileTakesTheCodeTheBankSent() throws Exception {
        AppDriver app = transfers("Account to account").steps(
                "type edt_source_acnt_internal_transfer_inquiry 1021345678; click btn_get_data_by_mobile; allow;"
                        + " type edt_input 09351112233; click confirm_button; click btn_check");
        // The lookup by mobile number fills the destination account itself, so only the amount is
        // still empty.
        assertEquals("2034567812", ((EditText) app.view("edt_destination_acnt_internal_transfer_inquiry")).getText().toString());
        // Checking with no amount stops at the field's error instead of going on to the inquiry.
        assertNotNull(((EditText) app.view("edt_amount")).getError());

        app.steps("type edt_amount 1500000; click btn_check");
        assertTrue(app.texts().toString(), app.texts().contains("Reza Ahmadi"));

        app.steps("click button_code_request; click confirm_button; type edt_code 000000;"
                + " click btn_submit_inter_transfer_submit");
        // A made-up code is refused by the server with this message, and the transfer stays on its
        // form.
        assertTrue(app.texts().toString(), app.texts().contains("The one-time code is wrong or has expired."));

        // A new code is requested after the refusal is closed, and the code the bank sent by SMS
        // is entered this time.
        app.steps("click confirm_button; click button_code_request; click confirm_button; sms edt_code;"
                + " click btn_submit_inter_transfer_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // The expected figures imply 25,000,000 Rial in 1021345678 when each test starts:
        // 25,000,000 − 1,500,000 = 23,500,000, and likewise −2,000,000 and −1,000,000 in the next
        // two tests.
        assertTrue(app.texts().toString(), balanceAfter(app, "1021345678").equals("23,500,000 Rial"));
    }

    @Test
    public void aCardToCardTransferMovesTheMoneyAndAnAmountOverTheBalanceIsRefused() throws Exception {
        AppDriver app = transfers("Card to card").steps(
                "type edt_source_card 6037701200345678; type edt_destination 6037702300456789;"
                        + " type edt_amount_card_transfer_inquiry 90000000; click btn_inquiry_card_transfer");
        // 90,000,000 is more than the 25,000,000 that the source holds, so the inquiry is refused
        // before any PIN is asked for.
        assertTrue(app.texts().toString(), app.texts().contains("The balance of the account is not enough."));

        app.steps("click confirm_button; type edt_destination 6037990000000001;"
                + " type edt_amount_card_transfer_inquiry 2000000; click btn_inquiry_card_transfer");
        assertTrue(app.texts().toString(), app.texts().contains("The destination is not known."));

        // Only the destination is typed again, because the 2,000,000 amount typed earlier stays in
        // its field.
        app.steps("click confirm_button; type edt_destination 6037702300456789; click btn_inquiry_card_transfer;"
                + " type edt_pin2 73915; click btn_submit_card_transfer_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // Only the 2,000,000 transfer is taken: 25,000,000 − 2,000,000 = 23,000,000, and the two
        // refused inquiries move nothing.
        assertTrue(app.texts().toString(), balanceAfter(app, "1021345678").equals("23,000,000 Rial"));
    }

    @Test
    public void aCardToAccountTransferFindsTheDestinationByMobileNumberOverMpc() throws Exception {
        AppDriver app = transfers("Card to account").steps(
                "type edt_source_card 6037701200345678; click btn_get_data_by_mobile; allow; type edt_input 09351112233;"
                        + " click confirm_button; type edt_amount_card_transfer_inquiry 1000000;"
                        + " click btn_inquiry_card_transfer; type edt_pin2 73915; click btn_submit_card_transfer_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), balanceAfter(app, "1021345678").equals("24,000,000 Rial"));
    }

    @Test
    public void anAccountToCardTransferTakesTheStrongPassword() throws Exception {
        AppDriver app = transfers("Account to card").steps(
                "type edt_source_account 1021345690; type edt_destination_card 6037702300456790;"
                        + " type edt_amount_card_transfer_inquiry 3000000; click btn_inquiry_card_transfer;"
                        + " click button_code_request; click confirm_button; sms edt_code; click btn_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // This source is another account: 137,000,000 + 3,000,000 means it held 140,000,000.
        assertTrue(app.texts().toString(), balanceAfter(app, "1021345690").equals("137,000,000 Rial"));
    }

    @Test
    public void aPayaTransferToAnotherBankIsTrackedByItsCode() throws Exception {
        AppDriver app = transfers("Paya / Satna transfer", "Paya / Satna transfer").steps(
                "type edt_source_account_number_paya 1021345678; type edt_iban_number_destination_paya 030120000000004012345679;"
                        + " type edt_amount_paya 4000000; type edt_description Rent; click btn_continue_paya");
        // The IBAN ending in 79 is refused by the form's own error before any request. The one
        // ending in 78 on the next step passes.
        assertNotNull(((EditText) app.view("edt_iban_number_destination_paya")).getError());

        app.steps("type edt_iban_number_destination_paya 030120000000004012345678; click btn_continue_paya");
        assertTrue(app.texts().toString(), app.texts().contains("Maryam Rahimi"));

        app.steps("click button_code_request; click confirm_button; sms edt_code; click btn_transfer_paya");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // The receipt's tracking code is taken as its first text of exactly twelve digits.
        String tracking = app.texts().stream().filter(text -> text.matches("\\d{12}")).findFirst().orElse(null);

        app.steps("back; click btn_menu; item list_actions Transfers; item list_actions Paya / Satna transfer;"
                + " item list_actions Paya / Satna tracking; type edt_code 123456789012; click btn_inquiry");
        // A twelve-digit code that the server never issued gets this answer.
        assertTrue(app.texts().toString(), app.texts().contains("No transfer has this tracking code."));

        app.steps("click confirm_button; type edt_code " + tracking + "; click btn_inquiry");
        // The status gives the amount without digit separators, unlike the balance screen.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.startsWith("Settled: 4000000 Rial")));
    }

    @Test
    public void aPolTransferShowsInItsHistory() throws Exception {
        // The Pol form reuses the Paya IBAN field id. Tapping the reason field opens reasonList,
        // where the reason is picked by its text.
        AppDriver app = transfers("Pol transfer").steps("click customButton_polServicesFragment_pol;"
                + " type customEditText_polFragment_accountNumber 1021345678;"
                + " type edt_iban_number_destination_paya 610170000000007701234567;"
                + " type customEditText_polFragment_amount 2500000; tap customEditText_polFragment_reason;"
                + " item reasonList Rent;"
                + " click customButton_polFragment_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("Ali Moradi"));

        app.steps("click button_code_request; click confirm_button; sms edt_code; click customButton_polTransfer_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);

        app.steps("back; click btn_menu; item list_actions Transfers; item list_actions Pol transfer;"
                + " click customButton_polServicesFragment_report; click btn_welneLiaFragment_confirm");
        // The Pol history report lists the recipient that the transfer named.
        assertTrue(app.texts().toString(), app.texts().contains("Ali Moradi"));
    }

    @Test
    public void theLocalHistoryListsFiltersOpensAndDeletesTheTransfersSentFromThisPhone() throws Exception {
        AppDriver app = transfers("Card to card").steps(
                "type edt_source_card 6037701200345678; type edt_destination 6037702300456789;"
                        + " type edt_amount_card_transfer_inquiry 2000000; click btn_inquiry_card_transfer;"
                        + " type edt_pin2 73915; click btn_submit_card_transfer_submit; back; back;"
                        + " click btn_menu; item list_actions Transactions");
        // Transactions lists the local record that the card transfer above left on this phone.
        assertTrue(app.texts().toString(), app.texts().contains("Card to card transfer"));

        // Neither card number contains 9999, so the filter hides the row.
        app.steps("type edt_filter 9999");
        assertFalse(app.texts().toString(), app.texts().contains("Card to card transfer"));

        // 6037 begins both card numbers, so the row shows again and opening it leads to its
        // receipt.
        app.steps("type edt_filter 6037; item list_view Card to card transfer");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // the row's status and time
        assertTrue(app.texts().toString(), app.texts().contains("Success"));
        assertTrue(app.view("date_report").isShown());

        // The back step returns to the history list, and the deletion asks for confirmation first.
        app.steps("back; click btn_delete; click confirm_button");
        assertFalse(app.texts().toString(), app.texts().contains("Card to card transfer"));
        // a deleted transfer stays deleted when the filter changes
        app.steps("type edt_filter 60377");
        assertFalse(app.texts().toString(), app.texts().contains("Card to card transfer"));
    }
}

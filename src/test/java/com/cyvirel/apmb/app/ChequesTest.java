/*
 * Exercises cheque work on the signed-in app. This covers Sayad cheque inquiry, confirm, reject,
 * transfer, give-back and issue, the bounced cheques of an account, the accounts with cheque
 * books, and cheque reminders. Most tests start at the Sayad cheque hub through hub(), which types
 * the Sayad ID the test names; they then script further steps through AppDriver and read the
 * screen's texts. Several tests change a cheque on the server and inquire again, so the assertions
 * check the server's stored state.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

/**
 * Sayad cheques, bounced cheques, the cheque inquiry of the accounts and cheque reminders, from
 * the main menu against the bank server's stand-in (jobs Q1 to Q10 and CA1).
 */
public class ChequesTest extends BankTest {

    /** The cheque hub (Sayad cheque) with a Sayad ID typed in. */
    private static AppDriver hub(String sayadId) throws Exception {
        // The hub opens through Cheques, then Sayad cheque, and leaves the given ID in
        // edit_text_belnotix_id; the caller chains its own steps from there.
        return signedIn().steps("click btn_menu; item list_actions Cheques; item list_actions Sayad cheque;"
                + " type edit_text_belnotix_id " + sayadId);
    }

    @Test
    public void aScannedChequeIsInquiredWithItsHoldersAndSigners() throws Exception {
        // A 12-digit ID is in the field here, and inquiring must leave an error on the field
        // rather than reach the server.
        AppDriver app = hub("123456789012").steps("click button_inquiry");
        assertNotNull(((EditText) app.view("edit_text_belnotix_id")).getError());

        // Scanning puts a 16-digit ID in the field, after which the inquiry lists the amount and
        // both the holder's and the signer's names.
        app.steps("click button_scan_code; allow; scan 1234567890123456; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("45,000,000 Rial"));
        assertTrue(app.texts().toString(), app.texts().contains("Sara Karimi"));
        assertTrue(app.texts().toString(), app.texts().contains("Reza Ahmadi"));
    }

    @Test
    public void aConfirmedAndARejectedChequeShowTheirStateInTheNextInquiry() throws Exception {
        // One script handles two cheques. Each is first marked with check_box_seen and, after the
        // server replies, confirm_button closes that reply. The first cheque is confirmed with a
        // description, the second is rejected through button_report_contradiction, and the first
        // is then inquired again.
        AppDriver app = hub("1234567890123456").steps("click button_confirm; click check_box_seen;"
                + " type edit_text_description Received; click button_confirm; click confirm_button;"
                + " type edit_text_belnotix_id 1234567890123464; click button_confirm; click check_box_seen;"
                + " type edit_text_description Wrong amount; click button_report_contradiction; click confirm_button;"
                + " type edit_text_belnotix_id 1234567890123456; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("Confirmed by the receiver"));

        // back returns to the hub, so the second cheque's state can be inquired in the same run.
        app.steps("back; type edit_text_belnotix_id 1234567890123464; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("Rejected by the receiver"));
    }

    @Test
    public void aTransferredChequeNamesItsNewHolderAndLeavesTheCustomer() throws Exception {
        // The receiver ID typed first is refused by the app, which marks the field, and no
        // receiver is added.
        AppDriver app = hub("1234567890123456").steps("click button_transfer; type edit_text_receiver_id 0044556676;"
                + " type edit_text_receiver_full_name Maryam Rahimi; click button_add_receiver");
        assertNotNull(((EditText) app.view("edit_text_receiver_id")).getError());
        // a letter in an 11-character id is refused as no company's id
        app.steps("type edit_text_receiver_id 0044556675A; click button_add_receiver");
        assertNotNull(((EditText) app.view("edit_text_receiver_id")).getError());

        // With an accepted receiver ID the transfer goes through, and the customer's own inquiry
        // afterwards meets the not-holder message.
        app.steps("type edit_text_receiver_id 0044556675; click button_add_receiver; type edt_reason Rent;"
                + " type edit_text_receiver_description For the rent; click button_confirm; click confirm_button;"
                + " click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("You do not hold this cheque."));

        // The history search with its default range lists the transfer under the receiver's name.
        app.steps("click confirm_button; click button_history; click belnotix_history_button_Search");
        assertTrue(app.texts().toString(), app.texts().contains("Transfer: To Maryam Rahimi"));

        // a range whose start the pickers set after its end is refused
        app.steps("click edit_text_start_date; date 1405/02/01; click android:button1;"
                + " click edit_text_end_date; date 1405/01/01; click android:button1; click belnotix_history_button_Search");
        // The refusal shows as an error on the start date field, not on the end date.
        assertNotNull(((EditText) app.view("edit_text_start_date")).getError());
    }

    @Test
    public void aGivenBackChequeReturnsToItsIssuer() throws Exception {
        // Giving the cheque back leaves the customer no longer its holder, so a fresh inquiry
        // meets the same message as after a transfer.
        AppDriver app = hub("1234567890123472").steps("click customButton_belnotixFragment_giveBackCheque;"
                + " type edit_text_description Not needed; click button_confirm; click confirm_button; click button_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("You do not hold this cheque."));
    }

    @Test
    public void anIssuedChequeIsFoundByTheIssuerInquiry() throws Exception {
        // Starting an issue shows the cheque number the app offers for this Sayad ID.
        AppDriver app = hub("2345678901234561").steps("click button_issue");
        assertTrue(app.texts().toString(), app.texts().contains("100201"));

        app.steps("click button_inquiry");
        // Inquiring before a date is picked marks the date field.
        assertNotNull(((EditText) app.view("edit_text_date")).getError());

        // The date picker is accepted with its default date through android:button1, the dialog's
        // positive button. The receiver name typed here is short, yet the issuer inquiry must show
        // the name the bank holds for that ID.
        app.steps("type edit_text_amount 7500000; click button_date_picker; click android:button1;"
                + " type edit_text_description Books; type edit_text_receiver_id 0098765434; type edit_text_receiver_full_name Reza;"
                + " click button_add_receiver; click button_inquiry; click confirm_button; click button_issuer_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("7,500,000 Rial"));
        assertTrue(app.texts().toString(), app.texts().contains("Reza Ahmadi"));
    }

    @Test
    public void theBouncedChequesOfAnAccountArePagedAndOpenTheirDetails() throws Exception {
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Cheques;"
                + " item list_actions My bounced cheques; click btn_myBouncedChequeFragment_inquiry");
        // Only the first page loads at first, so a cheque from a later page must be absent.
        assertTrue(app.texts().toString(), app.texts().contains("900101"));
        assertFalse(app.texts().toString(), app.texts().contains("900103"));

        // Picking a row by its number opens that cheque's details, which show the reason and the
        // amount.
        app.steps("item recyclerview_myBouncedChequeFragment 900102");
        assertTrue(app.texts().toString(), app.texts().contains("Not enough balance"));
        // anyMatch with contains is used because the amount sits inside a longer text.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.contains("3,600,000,000")));

        // another account has none of the first account's cheques
        app.steps("back; type customEditText_myBouncedChequeFragment_accountNumber 1021345690;"
                + " click btn_myBouncedChequeFragment_inquiry");
        // Querying another account number reloads the list, and the first account's cheque must be
        // gone.
        assertFalse(app.texts().toString(), app.texts().contains("900101"));
    }

    @Test
    public void theChequeInquiryListsTheAccountsWithAChequeBook() throws Exception {
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Cheques; item list_actions Cheque inquiry");
        // The row text is compared whole, with its lines joined by newlines, so the account
        // number, the type with the branch and the count of cheques left must all match.
        assertTrue(app.texts().toString(), app.texts().contains("1021345678\nCurrent account, Branch 0123\n2 cheques left"));
    }

    @Test
    public void aChequeReminderIsAddedListedAndDeleted() throws Exception {
        // allow answers the permission prompt of the reminders screen first; the form's date and
        // time pickers are then accepted with their defaults before submit.
        AppDriver app = signedIn().steps("click btn_menu; item list_actions Cheque reminders; allow;"
                + " click btn_add_event; type edt_title Rent cheque; type edt_account_number 1021345678;"
                + " type edt_cheque_number 100201; type edt_cheque_amount 7500000; click btn_set_date; click android:button1;"
                + " click btn_set_time; click android:button1; click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("Rent cheque"));

        // Deleting asks for confirmation; after confirm_button the reminder must be gone from the
        // list.
        app.steps("click btn_delete; click confirm_button");
        assertFalse(app.texts().toString(), app.texts().contains("Rent cheque"));
    }
}

/*
 * Covers loan installments, the credit registry lists, facility reports and the bank statement,
 * each reached through the signed-in app's menu against the test bank server, which is reset
 * before every test. Payments follow the app's SMS code flow and are then checked by a second
 * inquiry, so the test reads the server's updated debt or balance. Two statement tests share
 * afterATransfer, which makes a card transfer first so the statement holds a known transaction.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Loans, the credit registry, facility reports and the bank statement, from the main menu against
 * the bank server's stand-in (jobs L1 to L3 and ST1 to ST3).
 */
public class LoansAndStatementsTest extends BankTest {

    @Test
    public void anInstallmentIsPaidAndTheDebtFalls() throws Exception {
        // A loan number unknown to the server is tried first; its reply is a message dialog that
        // the next script closes with confirm_button.
        AppDriver app = menu("Accounts", "Loans", "Pay loan installment").steps(
                "type edt_acnt_number_loan_inquiry 1021345678; type edt_loan_number_loan_inquiry 5099999999;"
                        + " click btn_inquiry_loan_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("No loan has this number."));

        // 70,000,000 is above this loan's remaining debt, so the server refuses the payment.
        app.steps("click confirm_button; type edt_loan_number_loan_inquiry 5012345678; click btn_inquiry_loan_inquiry;"
                + " type edt_amount_loan_submit 70000000; click button_code_request; click confirm_button; sms edt_code;"
                + " click btn_submit");
        assertTrue(app.texts().toString(), app.texts().contains("The amount is more than the debt of the loan."));

        // Each payment attempt asks for a fresh code, so the request and sms steps are repeated
        // for the second amount.
        app.steps("click confirm_button; type edt_amount_loan_submit 2500000; click button_code_request;"
                + " click confirm_button; sms edt_code; click btn_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);

        app.steps("back; click btn_menu; item list_actions Accounts; item list_actions Loans;"
                + " item list_actions Pay loan installment; type edt_acnt_number_loan_inquiry 1021345678;"
                + " type edt_loan_number_loan_inquiry 5012345678; click btn_inquiry_loan_inquiry");
        // The 57,500,000 left after paying 2,500,000 puts the debt before payment at 60,000,000,
        // which is why 70,000,000 was refused.
        assertTrue(app.texts().toString(), app.texts().contains("57,500,000 Rial"));
    }

    @Test
    public void theCreditRegistryListsTheLoansHeldAndGuaranteed() throws Exception {
        // My loans lists the loans held; the branch text picks out the seed record.
        AppDriver app = menu("Accounts", "Loans", "My loans");
        assertTrue(app.texts().toString(), app.texts().contains("Central branch"));

        // The guaranteed loans are a separate menu entry and must show another loan's branch.
        app.steps("back; click btn_menu; item list_actions Accounts; item list_actions Loans;"
                + " item list_actions Loans I guarantee");
        assertTrue(app.texts().toString(), app.texts().contains("Vanak branch"));
    }

    @Test
    public void aFacilityReportOpensItsDetailsAndPagedInstallments() throws Exception {
        // The report runs over a range set with the two date pickers; each date is entered, then
        // accepted with android:button1, the picker dialog's positive button.
        AppDriver app = menu("Accounts", "Loans", "Loan reports").steps(
                "type customEditText_inquiryCardAndFacilitiesFragment_loanAccount 7001122334;"
                        + " click customEditText_inquiryCardAndFacilitiesFragment_dateFrom; date 1405/07/15; click android:button1;"
                        + " click customEditText_inquiryCardAndFacilitiesFragment_toDate; date 1405/09/30; click android:button1;"
                        + " click cardView_inquiryCardAndFacilitiesFragment_continue");
        assertTrue(app.texts().toString(), app.texts().contains("1405/08/25"));
        assertFalse(app.texts().toString(), app.texts().contains("1405/07/25"));

        // Picking an installment row by its date opens the facility details, which show the seed's
        // customer name.
        app.steps("item recyclerView_elmetraInquiryResultFragment 1405/09/25");
        assertTrue(app.texts().toString(), app.texts().contains("Sara Karimi"));
    }

    /** A card transfer of 2,000,000 from Sara's current account, then the bank statement's options. */
    private static AppDriver afterATransfer() throws Exception {
        // The two back steps leave the transfer's screens before the menu is opened again for Bank
        // statement.
        return menu("Transfers", "Card to card").steps(
                "type edt_source_card 6037701200345678; type edt_destination 6037702300456789;"
                        + " type edt_amount_card_transfer_inquiry 2000000; click btn_inquiry_card_transfer;"
                        + " type edt_pin2 73915; click btn_submit_card_transfer_submit; back; back;"
                        + " click btn_menu; item list_actions Bank statement");
    }

    @Test
    public void theLastFiveTransactionsShowATransferMadeInTheSameRun() throws Exception {
        AppDriver app = afterATransfer().steps("click customButton_bankStatementFragment_lastFiveTransactions");
        // The balance line reads the balance after the 2,000,000 transfer, so its presence shows
        // the new transaction is in the list.
        assertTrue(app.texts().toString(), app.texts().contains("Balance: 23,000,000 Rial"));
    }

    @Test
    public void aDateRangeStatementListsTheDaysTransfer() throws Exception {
        // Only the from date is set, to 1400/01/01, and the app refuses the range with a toast, so
        // no rows load.
        AppDriver app = afterATransfer().steps("click customButton_bankStatementFragment_accountReport;"
                + " click confirm_button; click customEditText_lastFiveTransactionFragment_fromDate; date 1400/01/01;"
                + " click android:button1; click cardView_lastFiveTransactionFragment_loadData");
        // The toast text is read through its custom txt_message view.
        assertEquals("The start date must be before the end date.", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.txt_message)).getText().toString());
        assertFalse(app.texts().toString(), app.texts().contains("Balance: 23,000,000 Rial"));

        // Opening the report again with the default range loads the day's rows, including the
        // transfer's balance line.
        app.steps("back; click customButton_bankStatementFragment_accountReport; click confirm_button;"
                + " click cardView_lastFiveTransactionFragment_loadData");
        assertTrue(app.texts().toString(), app.texts().contains("Balance: 23,000,000 Rial"));
    }

    @Test
    public void theAccountingTotalsDrillIntoACategorysTransactions() throws Exception {
        AppDriver app = menu("Bank statement").steps("click customButton_bankStatementFragment_accounting");
        assertTrue(app.texts().toString(), app.texts().contains("Shopping"));

        // Picking the Shopping category opens its transactions; the amount is matched inside a
        // longer row text.
        app.steps("item recyclerView_accountingDetailsFragment Shopping");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.contains("1,200,000")));
    }

    @Test
    public void aCategoryAndNoteGivenToATransactionMoveItsAccountingTotal() throws Exception {
        AppDriver app = menu("Bank statement").steps("click customButton_bankStatementFragment_lastFiveTransactions");
        // The row count is taken before the edit so the list can be compared once the details
        // screen closes.
        int rows = ((RecyclerView) app.view("simpleRecyclerView_lastFiveTransactionFragment")).getAdapter().getItemCount();
        // The Mobile charge row is opened in details, given the Bills category from the
        // bottom-sheet list and a note, then confirmed.
        app.steps("item simpleRecyclerView_lastFiveTransactionFragment Mobile charge;"
                + " click cardView_lastFiveTransactionDetailsFragment_category; item recyclerView_bottomSheetList Bills;"
                + " type customEditText_bottomSheetList_note Phone top-up; click customButton_bottomSheetList_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("Phone top-up"));
        // the list shows each transaction once after the change
        app.steps("back");
        assertEquals(rows, ((RecyclerView) app.view("simpleRecyclerView_lastFiveTransactionFragment")).getAdapter().getItemCount());

        // The accounting totals must now list the transaction under Bills, with no Mobile charge
        // entry left.
        app.steps("back; click customButton_bankStatementFragment_accounting");
        assertTrue(app.texts().toString(), app.texts().contains("Bills"));
        assertFalse(app.texts().toString(), app.texts().contains("Mobile charge"));
    }
}

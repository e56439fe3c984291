/*
 * Drives bill payments and mobile charge purchases through the signed-in app's menu, and each test
 * starts from the bank server's reset seed data. A test reaches a form through menu(...) and feeds
 * AppDriver a semicolon-separated script of clicks, typing, list picks, permission answers, scans
 * and SMS code fills. It then reads the screen through texts(), the current activity or the
 * intents sent to the system. Payment flows end on ReportsActivity, and several tests run a second
 * inquiry afterwards so the server's changed state is checked, not just the receipt. Each
 * assertion passes the screen's texts as its message, so a failure prints what was shown.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;

import org.junit.Test;

/**
 * Bills and mobile charge from the main menu, against the bank server's stand-in (jobs B1 to B4,
 * CH1 and CH2).
 */
public class BillsAndChargeTest extends BankTest {

    @Test
    public void twoBillsOfOneBasketArePaidByAccountAndNotTwice() throws Exception {
        // Inquiring with the bill ID field still empty must stop at the field: the check is that
        // the EditText carries an error, not that a dialog appeared.
        AppDriver app = menu("Bill payment", "By account", "Pay by bill ID").steps("click btn_inquiry_pay_bill");
        assertNotNull(((EditText) app.view("edt_bill_id")).getError());

        // The typed IDs reach the server's check, which answers with the invalid-ID message in a
        // dialog; confirm_button in the next script closes it before the scan.
        app.steps("type edt_bill_id 1234567810112; type edt_payment_id_bill_pay 125050943; click btn_inquiry_pay_bill");
        assertTrue(app.texts().toString(), app.texts().contains("The bill ID is not valid."));

        // The basket is built from two sources, a scanned barcode after the permission prompt is
        // answered by allow and a second bill typed in after btn_add_bill, so one inquiry covers
        // both.
        app.steps("click confirm_button; click btn_barcode_pay_bill; allow; scan 12345678101130000125050943;"
                + " click btn_add_bill; type edt_bill_id 234567810268; type edt_payment_id_bill_pay 83050991;"
                + " click btn_inquiry_pay_bill");
        // Both bill kinds must show, proving the inquiry kept the scanned bill and the typed one
        // together.
        assertTrue(app.texts().toString(), app.texts().contains("Water bill"));
        assertTrue(app.texts().toString(), app.texts().contains("Municipality bill"));

        // Paying by account needs a one-time code: button_code_request asks the server for it,
        // confirm_button closes the notice, and the sms step fills edt_code before submit.
        app.steps("type edt_source_card 1021345678; click button_code_request; click confirm_button; sms edt_code;"
                + " click btn_pay_bill_submit");
        // Reaching ReportsActivity is the sign the payment went through.
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);

        // A fresh pass through the menu inquires the second bill of the basket again; the server
        // must now refuse it as paid, which is what keeps it from being paid twice.
        app.steps("back; click btn_menu; item list_actions Bill payment; item list_actions By account;"
                + " item list_actions Pay by bill ID; type edt_bill_id 234567810268; type edt_payment_id_bill_pay 83050991;"
                + " click btn_inquiry_pay_bill");
        assertTrue(app.texts().toString(), app.texts().contains("This bill has been paid."));
    }

    @Test
    public void aMobileBillIsPaidByCard() throws Exception {
        // Paying by card takes the card number and its PIN2 in place of an SMS code; rdo_end_term
        // picks the end-of-term bill before the inquiry.
        AppDriver app = menu("Bill payment", "By card", "Mobile bill").steps(
                "type edt_phone_number_purchase_charge 09121234567; click rdo_end_term; click btn_inquiry;"
                        + " click btn_confirm; type edt_source_card 6037701200345678; type edt_pin2 73915;"
                        + " click btn_pay_bill_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // The receipt must show the amount grouped with commas and followed by the Rial unit.
        assertTrue(app.texts().toString(), app.texts().contains("1,180,000 Rial"));
    }

    @Test
    public void everyUnpaidMobileBillOfTheTermIsOffered() throws Exception {
        // Choosing mid term for this number must list more than one unpaid bill, and both amounts
        // have to appear on the one screen.
        AppDriver app = menu("Bill payment", "By card", "Mobile bill").steps(
                "type edt_phone_number_purchase_charge 09127654321; click rdo_mid_term; click btn_inquiry");
        assertTrue(app.texts().toString(), app.texts().contains("320,000 Rial"));
        assertTrue(app.texts().toString(), app.texts().contains("540,000 Rial"));
    }

    @Test
    public void anElectricityBillShowsItsImageAndPaymentsAndIsPaid() throws Exception {
        AppDriver app = menu("Bill payment", "By account", "Electricity bill").steps(
                "type edt_bill_id 8765432120320; click btn_inquiry");
        // The inquiry's result is recognised by a text from the seed record for this bill ID.
        assertTrue(app.texts().toString(), app.texts().contains("EL-40912"));

        // btn_paid_bills lists the payments already on record; the seed holds one with this
        // reference.
        app.steps("click btn_paid_bills");
        assertTrue(app.texts().toString(), app.texts().contains("604512378811"));

        app.steps("click btn_show_bill_end_term");
        // Showing the bill image leaves the app: the last intent handed to the system carries a
        // URI whose path ends with the bill ID, and only that tail is compared, not the host.
        assertTrue(app.toSystem.get(app.toSystem.size() - 1).getData().toString().endsWith("/bill-image/8765432120320"));

        app.steps("click btn_inquiry_end_term; type edt_source_card 1021345678; click button_code_request;"
                + " click confirm_button; sms edt_code; click btn_pay_bill_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);

        // the payment joins the earlier one in the paid history
        app.steps("back; click btn_menu; item list_actions Bill payment; item list_actions By account;"
                + " item list_actions Electricity bill; type edt_bill_id 8765432120320; click btn_inquiry; click btn_paid_bills");
        assertTrue(app.texts().toString(), app.texts().contains("604512378811"));
        // The new entry is recognised by its amount, since the test does not know its reference.
        assertTrue(app.texts().toString(), app.texts().contains("2,140,000 Rial"));
    }

    @Test
    public void aLandlineBillOfATermIsPaidByCard() throws Exception {
        // Here btn_inquiry_end_term follows the inquiry directly, with no radio choice as in the
        // mobile bill tests, and leads on to the card fields.
        AppDriver app = menu("Bill payment", "By card", "Landline bill").steps(
                "type edt_phone_number 02188776655; click btn_inquiry; click btn_inquiry_end_term;"
                        + " type edt_source_card 6037701200345678; type edt_pin2 73915; click btn_pay_bill_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), app.texts().contains("390,000 Rial"));
    }

    @Test
    public void aGasBillIsPaidByAccountWithTheStrongPassword() throws Exception {
        // customButton_gasBillDetailsFragment_confirm accepts the bill's detail screen; the
        // account and code steps after it match the other account payments.
        AppDriver app = menu("Bill payment", "By account", "Gas bill").steps(
                "type edt_bill_id 123456789012; click btn_inquiry; click customButton_gasBillDetailsFragment_confirm;"
                        + " type edt_source_card 1021345678; click button_code_request; click confirm_button; sms edt_code;"
                        + " click btn_pay_bill_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), app.texts().contains("970,000 Rial"));

        // a bill over 2,147,483,647 Rial reaches the bank, which weighs it against the balance
        app.steps("back; click btn_menu; item list_actions Bill payment; item list_actions By account; item list_actions Gas bill;"
                + " type edt_bill_id 123456789013; click btn_inquiry; click customButton_gasBillDetailsFragment_confirm;"
                + " type edt_source_card 1021345678; click button_code_request; click confirm_button; sms edt_code;"
                + " click btn_pay_bill_submit");
        assertTrue(app.texts().toString(), app.texts().contains("The balance of the account is not enough."));
    }

    @Test
    public void aPinChargeBoughtByCardIsListedWithThePurchasedCharges() throws Exception {
        // Buying a PIN charge: the operator tile, then an amount picked from the act_amount popup
        // by its label, then the card tab chosen with segment_card_charge_payment before the card
        // and PIN2.
        AppDriver app = menu("Mobile top-up", "Buy charge", "Charge serial").steps(
                "click lyt_irancell_topup; tap act_amount; item popup 200,000; click purchase_charge_submit;"
                        + " click segment_card_charge_payment; type edt_source_card 6037701200345678; type edt_pin2 73915;"
                        + " click btn_pay_charge_payment");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // The PIN is the first text of exactly sixteen digits; matches needs the whole string to
        // fit, so a longer number or one with separators is passed over. If none is found, the
        // null makes the next assertion fail and print the screen.
        String pin = app.texts().stream().filter(text -> text.matches("\\d{16}")).findFirst().orElse(null);
        assertNotNull(app.texts().toString(), pin);

        // The purchased-charges list is queried with the same card, operator and PIN2, so it
        // should return the charge just bought.
        app.steps("back; click btn_menu; item list_actions Mobile top-up; item list_actions Purchased charges;"
                + " type edt_source_card 6037701200345678; click segment_operator_type_irancell; type edt_pin2 73915;"
                + " click btn_direct_charge");
        // The listed entry must carry the very PIN read from the receipt, tying the list to this
        // purchase.
        assertTrue(app.texts().toString(), app.texts().contains("Charge PIN: " + pin));
    }

    @Test
    public void aTopUpIsBoughtByAccountForANumberOfAnOperator() throws Exception {
        // For this number the app shows its select_operator text instead of going on; the expected
        // text is read from the app's resources, not written out.
        AppDriver app = menu("Mobile top-up", "Buy charge", "Direct top-up").steps(
                "type edt_phone_number_purchase_charge 08123456789; click btn_inquiry_purchase");
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.select_operator)));

        // After the prompt is closed a second number goes through, and paying by account here
        // takes a typed PIN2 instead of the SMS code flow.
        app.steps("click confirm_button; type edt_phone_number_purchase_charge 09351112233; click btn_inquiry_purchase; tap act_amount; item popup 100,000;"
                + " click purchase_charge_submit; click segment_account_charge_payment; type edt_source_card 1021345678;"
                + " type edt_pin2 135792;"
                + " click btn_pay_charge_payment");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        // The 100,000 picked from the popup must come back on the receipt with the Rial unit.
        assertTrue(app.texts().toString(), app.texts().contains("100,000 Rial"));
    }
}

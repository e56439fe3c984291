/*
 * Checks the SMS channel. Operations leave as data SMS to the bank's number, and the replies are
 * carried back as SMS to the app. Push messages are also covered. Most tests start from
 * signedInBySms, which runs ACTIVATE and then SMS_SIGN_IN. One test sets repliesReversed between
 * those two scripts, and another turns carrying off so it can deliver the replies itself, first
 * from a wrong sender and then after the wait is cancelled.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.cyvirel.apmb.app.ui.activity.financial.accounts.balance.AccountBalanceActivity;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;

import device.CarrierStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

/**
 * The SMS channel (X1, X2): operations sent by data SMS to the bank's number and its replies by
 * SMS, through the phone network's stand-in; and push messages (X3).
 */
public class SmsTest extends BankTest {

    /** Activated, signed out, then signed in again with "Use SMS" ticked. */
    static final String SMS_SIGN_IN = "click confirm_button; click btn_sign_out; click switch_sms_method; allow;"
            + " click confirm_button; type edt_password 135792; click btn_submit; click confirm_button";

    /**
     * Each call launches a new app that activates and signs in again over SMS.
     */
    private static AppDriver signedInBySms() throws Exception {
        return new AppDriver(server).launch().steps(SignInTest.ACTIVATE + "; " + SMS_SIGN_IN);
    }

    @Test
    public void aSignInOverSmsListsTheAccountsAndABalanceComesBySms() throws Exception {
        AppDriver app = signedInBySms();
        assertTrue(app.activity instanceof MainActivity);
        // The sign-in's data SMS must go to 10000001, the SMS server number that the settings hold
        // by default.
        assertEquals("10000001", shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams().getDestinationAddress());
        app.steps("click container_my_accounts");
        assertTrue(app.texts().toString(), app.texts().contains("Savings account"));

        app.steps("click btn_menu; item list_actions Accounts; item list_actions Account balance;"
                + " type edt_account_number_get_balance 1021345678; click btn_inquiry_get_balance_account");
        // The balance reply arrives by SMS and is shown with grouping commas and the currency
        // word.
        assertTrue(app.texts().toString(), app.texts().contains("25,000,000 Rial"));
    }

    @Test
    public void anInternalTransferOverSmsTakesTheCodeTheBankSent() throws Exception {
        // The transfer code is also requested and received by SMS, and the sms step fills edt_code
        // before submitting.
        AppDriver app = signedInBySms().steps("click btn_menu; item list_actions Transfers;"
                + " item list_actions Account to account; type edt_source_acnt_internal_transfer_inquiry 1021345678;"
                + " type edt_destination_acnt_internal_transfer_inquiry 2034567812; type edt_amount 1500000; click btn_check;"
                + " click button_code_request; click confirm_button; sms edt_code; click btn_submit_inter_transfer_submit");
        assertTrue(app.texts().toString(), app.activity instanceof ReportsActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Reza Ahmadi"));
    }

    @Test
    public void aReplyInPartsArrivingInReverseOrderIsJoined() throws Exception {
        AppDriver app = new AppDriver(server).launch().steps(SignInTest.ACTIVATE);
        // Set after activation, so that only the SMS sign-in replies arrive with their parts
        // reversed. Reaching MainActivity shows the parts were joined.
        app.repliesReversed = true;
        app.steps(SMS_SIGN_IN);
        assertTrue(app.activity instanceof MainActivity);
    }

    @Test
    public void aReplyFromAnotherNumberOrForNoWaitingRequestIsIgnored() throws Exception {
        AppDriver app = signedInBySms().steps("click btn_menu; item list_actions Accounts; item list_actions Account balance;"
                + " type edt_account_number_get_balance 1021345678");
        // With carrying off, the request is sent but no reply arrives until the test fetches the
        // replies with carry and delivers them itself.
        app.carrying = false;
        app.steps("click btn_inquiry_get_balance_account");
        List<String[]> replies = CarrierStandIn.carry(server, AppSettings.getMobileNumber());
        for (String[] reply : replies) {
            // Every reply is delivered from 10000009 instead of the sender in reply[0], so the app
            // must ignore it and stay on the balance screen.
            CarrierStandIn.deliver(app.activity, "10000009", reply[1]);
        }
        app.settle();
        assertTrue(app.activity instanceof AccountBalanceActivity);

        // the user stops waiting; the bank's reply comes after
        app.dialog().onBackPressed();
        for (String[] reply : replies) {
            CarrierStandIn.deliver(app.activity, reply[0], reply[1]);
        }
        app.settle();
        assertTrue(app.activity instanceof AccountBalanceActivity);
        assertFalse(app.texts().toString(), app.texts().contains("25,000,000 Rial"));
    }

    @Test
    public void aPushMessageReachesTheService() throws Exception {
        new AppDriver(server).launch().steps("push Your cheque was confirmed.");
        // The push must show up in the GCM log tag with its text in the message field.
        assertTrue(ShadowLog.getLogsForTag("GCM").stream()
                .anyMatch(log -> log.msg.startsWith("Received: ") && log.msg.contains("message=Your cheque was confirmed.")));
        // the phone stays awake until the service has taken the message
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        // A wake lock was taken and has been released by the time the service has the message.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}

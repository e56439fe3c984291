/*
 * Listens for SMS broadcasts and hands a 5- or 6-digit code to a ConsentCodeListener. The shared
 * receiver from getInstance is given a listener and then registered on an activity. register
 * stores that activity, which later opens the SMS Retriever consent screen. When
 * AppSettings.isGetDynamicPassSms() is true, incoming messages from the configured server numbers
 * are scanned directly. Otherwise only SMS Retriever broadcasts are handled, and a successful one
 * starts its consent intent for a result.
 */
package app.sms;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.cyvirel.apmb.app.AppSettings;

import app.input.TextExtractor;

public class CodeSmsReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver object delivers to the listener set last; onReceive returns at
     * once while it is null.
     */
    public static ConsentCodeListener listener;
    /**
     * Per-object, unlike listener; register sets it, and only the consent branch of onReceive uses
     * it.
     */
    public FragmentActivity activity;
    public static CodeSmsReceiver instance;

    /**
     * Creates the shared receiver on the first call and returns the same object on later calls.
     */
    public static CodeSmsReceiver getInstance() {
        if (CodeSmsReceiver.instance == null) {
            CodeSmsReceiver.instance = new CodeSmsReceiver();
        }
        return CodeSmsReceiver.instance;
    }

    public CodeSmsReceiver setListener(ConsentCodeListener listener) {
        CodeSmsReceiver.listener = listener;
        return this;
    }

    public CodeSmsReceiver setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Keeps the activity (it starts the consent screen) and registers this receiver on it for
     * incoming SMS and SMS Retriever broadcasts; the caller unregisters it in onStop.
     */
    public void register(FragmentActivity activity) {
        setActivity(activity);
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        IntentFilter retrieverFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From Android 13 a receiver registered at runtime must state its export flag. Both
        // registrations are exported, and each permission argument admits only senders that hold
        // that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(this, filter, Manifest.permission.BROADCAST_SMS, null,
                    Context.RECEIVER_EXPORTED);
            activity.registerReceiver(this, retrieverFilter, SmsRetriever.SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(this, filter, Manifest.permission.BROADCAST_SMS, null);
            activity.registerReceiver(this, retrieverFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        
        // Both registered actions reach this branch while the setting is on. A broadcast without a
        // 'pdus' extra, or any other failure while parsing, ends in the empty catch and delivers
        // no code.
        if (AppSettings.isGetDynamicPassSms()) {
            try {
                Object[] pdus = (Object[]) bundle.get("pdus");
                SmsMessage[] messages = new SmsMessage[pdus.length];
                // Each PDU is one message part, and each part is matched and scanned on its own.
                for (int i = 0; i < messages.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    String[] mesageNumberList = AppSettings.getSmsServerNumberList();
                    boolean matchingSender = false;
                    for (String senderNumber : mesageNumberList) {
                        // Removes '+' and every '98' from the configured number before the suffix
                        // test. For example '+98123' becomes '123', which matches any sender
                        // address ending in '123'.
                        senderNumber = senderNumber.replace("+", "").replace("98", "");
                        if (messages[i].getOriginatingAddress().endsWith(senderNumber)) {
                            matchingSender = true;
                            break;
                        }
                    }

                    if (matchingSender) {
                        String messageBody = messages[i].getMessageBody();
                        // Matches a standalone run of five or six digits, so 'code 48213 valid'
                        // yields '48213'. A null result means no code was found, and the listener
                        // is not called.
                        String strCode = TextExtractor.INSTANCE
                                .findSingleMatch(messageBody, "\\b\\d{5,6}\\b");
                        if (strCode != null) {
                            listener.onCodeReceived(strCode);
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
            // Only a successful retrieval carries a consent intent; other statuses, such as a
            // timeout, are ignored.
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                try {
                    Intent it = (Intent) bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // Opens the user-consent screen, and its result comes back to the activity's
                    // onActivityResult under request code 200. If the activity or the intent is
                    // missing, the call fails inside the try and nothing is shown.
                    activity.startActivityForResult(it, 200);
                } catch (Exception e) {
                }
            }
        }
    }
}

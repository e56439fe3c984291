/*
 * Reads one-time codes from incoming SMS for an SmsMessageListener and falls back to the SMS
 * Retriever consent flow. The shared instance from getInstance is given a listener and registered
 * on an activity, which is kept to start the consent screen. When dynamic-pass SMS is enabled,
 * each part of an SMS_RECEIVED broadcast from a configured server number is searched for one of
 * three resource keywords. Only then is it searched for a 5- or 6-digit code. Otherwise a
 * successful SMS Retriever broadcast launches its consent intent.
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

import com.bki.mobilebanking.android.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;

import app.input.TextExtractor;

public class SmsOtpReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance reports to the listener set last.
     */
    public static SmsMessageListener listener;
    public FragmentActivity activity;
    public static SmsOtpReceiver instance;

    /**
     * Creates the shared receiver on the first call and returns it afterwards.
     */
    public static SmsOtpReceiver getInstance() {
        if (instance == null) {
            instance = new SmsOtpReceiver();
        }
        return instance;
    }

    public SmsOtpReceiver setListener(SmsMessageListener listener) {
        SmsOtpReceiver.listener = listener;
        return this;
    }

    public SmsOtpReceiver setActivity(FragmentActivity activity) {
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
        // From Android 13 a runtime receiver must declare its export flag. Both registrations are
        // exported, and each permission argument admits only senders holding that permission.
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
        Bundle bundle = intent.getExtras();
        if (AppSettings.isGetDynamicPassSms()) {
            // While dynamic-pass SMS is on, SMS Retriever broadcasts stop here, so 'pdus' is only
            // read from SMS_RECEIVED intents.
            if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                return;
            }
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[pdus.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                String originNumber = messages[i].getOriginatingAddress();
                // Read again for each message part.
                String[] mesageNumberList = AppSettings.getSmsServerNumberList();
                boolean matchingSender = false;
                for (String senderNumber : mesageNumberList) {
                    // Removes '+' and every '98' before the suffix test. For example '+98123'
                    // becomes '123', which matches any sender ending in '123'.
                    senderNumber = senderNumber.replace("+", "").replace("98", "");
                    if (originNumber.endsWith(senderNumber)) {
                        matchingSender = true;
                        break;
                    }
                }

                if (matchingSender) {
                    String messageBody = messages[i].getMessageBody();
                    // Newlines become '#' so both the keyword search and the digit pattern see one
                    // line. For example 'Code:\n48213' becomes 'Code:#48213' and still yields
                    // '48213', because '#' keeps the word boundary.
                    messageBody = messageBody.replace("\n", "#");

                    // The keyword strings come from resources. Without an application context this
                    // part is skipped, and the loop moves on to the next one.
                    if (MyApplication.context == null) {
                        continue;
                    }

                    // The verification, login-code and NFC verification keys are tried in that
                    // order. A code is searched for only if at least one of them occurs.
                    int indexTrans = messageBody.indexOf(MyApplication.context.getString(R.string.verification_sms_key));
                    if (indexTrans < 0) {
                        indexTrans = messageBody.indexOf(MyApplication.context.getString(R.string.login_code_sms_key));
                    }
                    if (indexTrans < 0) {
                        indexTrans = messageBody.indexOf(MyApplication.context.getString(R.string.nfc_verification_sms_key));
                    }
                    if (indexTrans > -1) {
                        // The whole body is searched, not just the text after indexTrans, so a
                        // five- or six-digit run before the keyword is also accepted.
                        String strCode = TextExtractor.INSTANCE
                                .findSingleMatch(messageBody, "\\b\\d{5,6}\\b");
                        if (strCode != null) {
                            listener.messageReceived(strCode);
                        }
                    }
                }
            }
        } else if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
            // Only a successful retrieval carries a consent intent; other statuses are ignored.
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                try {
                    Intent it = (Intent) bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // Starts the consent screen, and its result returns to the activity's
                    // onActivityResult with request code 200. If the activity is missing, the call
                    // fails inside the try and nothing is shown.
                    activity.startActivityForResult(it, 200);
                } catch (Exception e) {
                }
            }
        }
    }
}

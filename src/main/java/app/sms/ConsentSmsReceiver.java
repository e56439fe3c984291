/*
 * Receives SMS broadcasts and passes an extracted code to an SmsCodeListener, with a single-number
 * sender check and TextExtractor's default pattern. The shared instance from getInstance is given
 * a listener and registered on an activity, which is stored statically for the consent screen.
 * With dynamic-pass SMS enabled, only SMS_RECEIVED broadcasts are processed, and each message part
 * is scanned. Otherwise a successful SMS Retriever broadcast starts its consent intent for a
 * result.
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

public class ConsentSmsReceiver extends BroadcastReceiver {
    // ===========================================================
    // Fields
    // ===========================================================

    public static SmsCodeListener listener;
    /**
     * Static, unlike the per-object field in CodeSmsReceiver, so every instance uses the activity
     * set last.
     */
    public static FragmentActivity activity;
    public static ConsentSmsReceiver instance;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static ConsentSmsReceiver getInstance() {
        // Creates the shared receiver on the first call; later calls return the same object.
        if (ConsentSmsReceiver.instance == null) {
            ConsentSmsReceiver.instance = new ConsentSmsReceiver();
        }
        return ConsentSmsReceiver.instance;
    }

    public ConsentSmsReceiver setListener(SmsCodeListener listener) {
        ConsentSmsReceiver.listener = listener;
        return this;
    }

    public ConsentSmsReceiver setActivity(FragmentActivity activity) {
        ConsentSmsReceiver.activity = activity;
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
        // From Android 13 a runtime receiver must state its export flag. Both registrations are
        // exported, and each permission argument admits only senders that hold it.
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

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is parsed until a listener has been set.
        if (listener == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        if (AppSettings.isGetDynamicPassSms()) {
            // While dynamic-pass SMS is on, SMS Retriever broadcasts are dropped here, so 'pdus'
            // is read only from SMS_RECEIVED intents.
            if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                return;
            }
            // No try surrounds this parsing, so an exception here leaves onReceive.
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[pdus.length];

            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                // The single configured number is compared as a suffix with no '+' stripping, so
                // the address '+15550100' matches a configured '5550100'.
                String mesageNumber = AppSettings.getSmsNumber();
                if (messages[i].getOriginatingAddress().endsWith(mesageNumber)) {
                    String messageBody = messages[i].getMessageBody();
                    // Uses TextExtractor's default pattern. A null result means nothing matched,
                    // and the listener is skipped.
                    String strCode = TextExtractor.INSTANCE
                            .findSingleMatchByDefaultPattern(messageBody);
                    if (strCode != null) {
                        listener.messageReceived(strCode);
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
                    // onActivityResult with request code 200. If the activity has not been set,
                    // the call fails inside the try and nothing is shown.
                    activity.startActivityForResult(it, 200);
                } catch (Exception e) {
                }
            }
        }
    }
}

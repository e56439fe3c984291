package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.fragment.app.d_2;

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
    public static d_2 activity;
    public static ConsentSmsReceiver instance;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static ConsentSmsReceiver getInstance() {
        if (ConsentSmsReceiver.instance == null) {
            ConsentSmsReceiver.instance = new ConsentSmsReceiver();
        }
        return ConsentSmsReceiver.instance;
    }

    public ConsentSmsReceiver setListener(SmsCodeListener listener) {
        ConsentSmsReceiver.listener = listener;
        return this;
    }

    public ConsentSmsReceiver setActivity(d_2 activity) {
        ConsentSmsReceiver.activity = activity;
        return this;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        if (AppSettings.isGetDynamicPassSms()) {
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[pdus.length];

            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                String mesageNumber = AppSettings.getSmsNumber();
                if (messages[i].getOriginatingAddress().endsWith(mesageNumber)) {
                    String messageBody = messages[i].getMessageBody();
                    String strCode = TextExtractor.INSTANCE
                            .findSingleMatchByDefaultPattern(messageBody);
                    if (strCode != null) {
                        listener.messageReceived(strCode);
                    }
                }
            }
        } else if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
            if (status.m() == CommonStatusCodes.SUCCESS) {
                try {
                    Intent it = (Intent) bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    activity.startActivityForResult(it, 200);
                } catch (Exception e) {
                }
            }
        }
    }
}

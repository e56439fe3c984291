/*
 * Handles incoming SMS broadcasts, keeps only messages from the configured server number, rebuilds
 * split messages and decrypts them, then passes RES responses on. Each body starts with a
 * six-character header. Fragments wait in MultipartSmsStore until every part has arrived, and only
 * then is the joined Base64 text decrypted.
 */
package com.cyvirel.apmb.app.sms.operation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.MultipartSmsStore;

import app.crypto.AesCipher;
import app.sms.MpcResponseHandler;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                Object[] pduArr = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pduArr.length; i++) {
                    SmsMessage sms;
                    sms = SmsMessage.createFromPdu((byte[]) pduArr[i]);
                    String sendor = sms.getOriginatingAddress();

                    if (PhoneNumberUtils.compare(AppSettings.getSmsServerNumber(), sendor)) {

                        String msgBody = sms.getMessageBody();

                        // The first six characters are the header. A shorter body throws, which
                        // ends processing of the whole broadcast.
                        String flag = msgBody.substring(0, 6);
                        String contents = msgBody.substring(6);
                        String fullMessage = "";

                        try {
                            fullMessage = reassembleMessage(flag, contents);
                        } catch (Exception e) {
                        }

                        // An empty result means parts are still missing or decryption failed,
                        // because that exception is swallowed above.
                        if (fullMessage.equals("")) {
                            continue;
                        }

                        String[] parts = fullMessage.split("!");
                        if (parts[0].equals("RES")) {
                            // Drops the four-character RES! prefix. The added * keeps a trailing
                            // empty field, since split discards trailing empty strings.
                            String fullMessageNew = fullMessage.substring(4) + "*";
                            String[] parts2 = fullMessageNew.split("!");
                            MpcResponseHandler.handleSmsResponse(parts2);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // The last digit of the flag is the part count, the digit before it is the part index.
    private static String reassembleMessage(String flagAndIndex, String message) throws Exception {

        int i = Integer.parseInt(flagAndIndex.substring(flagAndIndex.length() - 1));
        int j = Integer.parseInt(flagAndIndex.substring(flagAndIndex.length() - 2, flagAndIndex.length() - 1));

        if (i == 1 && j == 1) {
            //single part sms
            return AesCipher.getInstance().decryptBase64(message);
        }

        // The first copy of a fragment is kept, and a repeat is ignored.
        if (MultipartSmsStore.get(flagAndIndex) == null) {
            MultipartSmsStore.put(flagAndIndex, message);
        }

        String finalMessage = "";

        for (j = 1; j <= i; j++) {
            // Keys are the first four header characters plus index and count, so header ABCD23
            // needs ABCD13, ABCD23 and ABCD33.
            String fragment = MultipartSmsStore.get(flagAndIndex.substring(0, 4) + j + i);
            if (fragment == null) {
                return "";
            } else {
                finalMessage += fragment;
            }
        }

        // Fragments are cleared only once all of them are present, so a complete message is
        // decoded once.
        for (j = 1; j <= i; j++) {
            MultipartSmsStore.remove(flagAndIndex.substring(0, 4) + j + i);
        }

        String decodedMessage = AesCipher.getInstance().decryptBase64(finalMessage);

        return decodedMessage;
    }
}

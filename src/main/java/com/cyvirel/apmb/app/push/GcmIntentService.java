/*
 * Processes each intent passed in by GcmBroadcastReceiver on the IntentService worker thread, logs
 * the extras when the message type is "gcm", and then hands the intent back through
 * completeWakefulIntent.
 */
package com.cyvirel.apmb.app.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
    public GcmIntentService() {
        super("GCM");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if ("gcm".equals(messageType)) {
                Log.i("GCM", "Received: " + extras.toString());
            }
        }

        // Runs on every path, including empty extras or other message types.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}

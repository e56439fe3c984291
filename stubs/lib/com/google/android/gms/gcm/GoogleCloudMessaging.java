// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm, not served by any
// registry): only what GcmIntentService calls. GCM delivers a message as the extras of a broadcast;
// its kind travels in the "message_type" extra, and a plain data message carries none.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    private static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}

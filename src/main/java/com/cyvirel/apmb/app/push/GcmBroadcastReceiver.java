package com.cyvirel.apmb.app.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives broadcast messages sent from GCM and hands them to GcmIntentService.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reuses the received intent, extras included, aimed explicitly at GcmIntentService in
        // this package.
        intent.setComponent(new ComponentName(context.getPackageName(),
                GcmIntentService.class.getName()));
        startWakefulService(context, intent);
        // Sets the result of an ordered broadcast to success.
        setResultCode(Activity.RESULT_OK);
    }

}

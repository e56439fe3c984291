/*
 * Reads the identifiers once in the constructor and keeps them in final fields. The getters only
 * return them or read build constants, and getRequestTimeOffset reads a stored offset without an
 * instance. Values the constructor cannot read become empty text rather than null.
 */
package com.cyvirel.apmb.app.model.other;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.header.DeviceOSEnum;
import com.cyvirel.apmb.app.model.header.DeviceTypeEnum;

import java.util.UUID;

import app.timesync.ServerTimeSync;

/**
 * The identifiers of this device as the login request and the request headers send them, all as
 * text.
 */
public class DeviceIdentity {
    private final String deviceIdentifier;
    private final String uuid;
    private final String imei;
    private final String deviceType;

    public DeviceIdentity(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceIdentifier = androidId == null ? "" : androidId;
        // A name-based UUID, so the same identifier always yields the same UUID across runs.
        uuid = UUID.nameUUIDFromBytes(deviceIdentifier.getBytes()).toString();
        String deviceImei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a missing permission or no telephony service, leaves the IMEI
            // empty.
            deviceImei = tm.getDeviceId();
        } catch (Exception ignored) {
        }
        imei = deviceImei == null ? "" : deviceImei;
        // LARGE and larger screen sizes count as a tablet, anything smaller as a phone.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        deviceType = String.valueOf((size >= Configuration.SCREENLAYOUT_SIZE_LARGE
                ? DeviceTypeEnum.Tablet : DeviceTypeEnum.Phone).getValue());
    }

    /**
     * The offset (seconds) the server gave with its time, sent back after the request time.
     */
    public static long getRequestTimeOffset() {
        // Reads server_offset_sec from ServerTimeSync's preferences, or 0 when nothing has been
        // stored.
        return ServerTimeSync.getInstance(MyApplication.appContext).prefs.getLong("server_offset_sec", 0);
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getUUID() {
        return uuid;
    }

    public String getIMEI() {
        return imei;
    }

    public String getOs() {
        return String.valueOf(DeviceOSEnum.Android.getValue());
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getModel() {
        // E.g. model "M1" by maker "V" gives "M1 (V)".
        return Build.MODEL + " (" + Build.MANUFACTURER + ")";
    }
}

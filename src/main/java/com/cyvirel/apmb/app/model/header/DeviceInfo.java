/*
 * Collects identifying details of the running Android device and shares them through one lazily
 * built instance: the IMEI, the model with its manufacturer and a root marker, phone or tablet
 * type, ANDROID_ID and an app-level device identifier. The Context constructor fills these fields
 * only when READ_PHONE_STATE is granted. Otherwise it asks the current activity for the permission
 * and leaves every field null. A null deviceType therefore marks an incomplete build, and
 * getInstance uses it to retry once the permission is granted. mqttId and pushId get values only
 * through their setters.
 */
package com.cyvirel.apmb.app.model.header;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.application.MyApplication;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Hold information about device: IMEI, Model, and device type
 */
public class DeviceInfo {

    /**
     * The shared object; a rebuild assigns a new object here and does not update the old one.
     */
    private static DeviceInfo instance = null;
    @Expose
    @SerializedName("dev-id")
    private String deviceId;
    @Expose
    @SerializedName("dev-imei")
    private String deviceImei;
    @Expose
    @SerializedName("dev-type")
    private DeviceTypeEnum deviceType;
    @Expose
    @SerializedName("dev-uuid")
    private String deviceUuid;
    @Expose
    @SerializedName("dev-model")
    private String model;
    @Expose
    @SerializedName("mqtt-id")
    private String mqttId;
    @Expose
    @SerializedName("push-id")
    private String pushId;

    public DeviceInfo() {
    }

    /**
     * Returns true as soon as a file named binaryName exists in any of the fixed directories, for
     * example "su" under "/system/xbin/"; if the file checks throw, the result is false.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        try {
            String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                    "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};

            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                File f = new File(path + binaryName);
                boolean fileExists = f.exists();
                if (fileExists) {
                    return true;
                }
            }
            return found;
        } catch (Exception e) {
            return found;
        }
    }

    /**
     * The first call builds and caches the instance from MyApplication.appContext, not from the
     * argument; later calls return the same object, unless it was built without the phone-state
     * permission and that permission is now granted, in which case it is rebuilt.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null || (instance.deviceType == null && ContextCompat.checkSelfPermission(
                MyApplication.appContext, "android.permission.READ_PHONE_STATE") == 0)) {
            // The old object's mqttId and pushId are copied into the new one, because the
            // constructor never sets them and a rebuild would otherwise lose them.
            DeviceInfo previous = instance;
            instance = new DeviceInfo(MyApplication.appContext);
            if (previous != null) {
                instance.mqttId = previous.mqttId;
                instance.pushId = previous.pushId;
            }
        }
        return instance;
    }

    /**
     * Used only to add the " root" suffix to the model string.
     */
    private static boolean isRooted() {
        return findBinary("su");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public DeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getModel() {
        return model;
    }

    public String getMqttId() {
        return mqttId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public void setDeviceType(DeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMqttId(String mqttId) {
        this.mqttId = mqttId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public DeviceInfo(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // For Get IMEI
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
            String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};
            // The permission request uses code 12976 and the constructor returns at once, so IMEI,
            // model, type, UUID and device id all stay null.
            ActivityCompat.requestPermissions(MyApplication.getCurrentActivity(),
                    permissions, 12976);
            return;
        }
        setDeviceImei(tm.getDeviceId()); // getDeviceId() required READ_PHONE_STATE
        // The model reads as Build.MODEL, a space and the manufacturer in parentheses, with "
        // root" added when su is found, e.g. "M1 (Maker) root".
        setModel(Build.MODEL + " (" + Build.MANUFACTURER + ")" + (isRooted() ? " root" : ""));

        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size class; large and
        // xlarge count as Tablet, while small, normal and undefined all give Phone, so Other is
        // never chosen here.
        int screenSizeType = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        boolean isLarge = screenSizeType == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean isXLarge = screenSizeType == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        if (isLarge || isXLarge) {
            setDeviceType(DeviceTypeEnum.Tablet);
        } else {
            setDeviceType(DeviceTypeEnum.Phone);
        }

        /* For Get Device UUID */
        String deviceUUID;
        // ANDROID_ID from secure settings goes into deviceUuid, which is kept apart from the
        // app-supplied identifier stored in deviceId.
        deviceUUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        setDeviceUuid(deviceUUID);

        String deviceId = MyApplication.getDeviceIdentifier();
        setDeviceId(deviceId);

    }
}

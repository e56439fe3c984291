/*
 * Builds the two NFC calls. Each method puts its inputs in a fresh map, hands it to a new
 * ApiClient's getMpcClient, creates ApiServices from the result and returns the Retrofit Call
 * without running it, so the caller must execute or enqueue it.
 */
package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.header.DeviceInfo;
import com.cyvirel.apmb.app.model.header.MobileApplication;
import com.cyvirel.apmb.app.model.other.nfc.ManaToken;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class ApiServiceImpl {
    public Call<Void> initNfc(String cardNo, String pin) {
        Map<String, String> map = new HashMap<>();
        map.put("Card-No", cardNo);
        map.put("Pin2", pin);
        ApiServices apiServices = new ApiClient().getMpcClient(map).create(ApiServices.class);
        // The init body carries only the device info taken from the application context.
        MobileApplication mobileApplication = new MobileApplication();
        mobileApplication.setDeviceInfo(DeviceInfo.getInstance(MyApplication.appContext));
        return apiServices.initNfc(mobileApplication);
    }

    public Call<ManaToken> verifyNfc(String authorization, String otp, String mobileNo) {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", authorization);
        map.put("OTP", otp);
        map.put("Mobile-No", mobileNo);
        ApiServices apiServices = new ApiClient().getMpcClient(map).create(ApiServices.class);
        return apiServices.doVerifyNfc();
    }
}

package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.header.DeviceInfo;
import com.cyvirel.apmb.app.model.header.MobileApplication;
import com.cyvirel.apmb.app.model.other.nfc.ManaToken;

import d.b_2;

import java.util.HashMap;
import java.util.Map;

public class ApiServiceImpl {
    public b_2<Void> initNfc(String cardNo, String pin) {
        Map<String, String> map = new HashMap<>();
        map.put("Card-No", cardNo);
        map.put("Pin2", pin);
        ApiServices apiServices = new ApiClient().getMpcClient(map).a(ApiServices.class);
        MobileApplication mobileApplication = new MobileApplication();
        mobileApplication.setDeviceInfo(DeviceInfo.getInstance(MyApplication.b));
        return apiServices.initNfc(mobileApplication);
    }

    public b_2<ManaToken> verifyNfc(String authorization, String otp, String mobileNo) {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", authorization);
        map.put("OTP", otp);
        map.put("Mobile-No", mobileNo);
        ApiServices apiServices = new ApiClient().getMpcClient(map).a(ApiServices.class);
        return apiServices.doVerifyNfc();
    }
}

/*
 * Retrofit endpoint declarations with paths relative to the client's base URL: initNfc posts a
 * MobileApplication as JSON, and doVerifyNfc posts with no body and parses a ManaToken.
 */
package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.header.MobileApplication;
import com.cyvirel.apmb.app.model.other.nfc.ManaToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiServices {

    @Headers("Content-Type: application/json")
    @POST("nfc/init")
    Call<Void> initNfc(@Body MobileApplication requestBody);


    @Headers("Content-Type: application/json")
    @POST("nfc/verify-mobile")
    Call<ManaToken> doVerifyNfc();
}

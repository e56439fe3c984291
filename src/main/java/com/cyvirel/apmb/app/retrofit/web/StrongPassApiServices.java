/*
 * A single Retrofit POST that sends the request model as JSON and decodes the server's reply into
 * the response model; nothing is sent until the Call runs.
 */
package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StrongPassApiServices {

    @POST("api/bankingservices/account/strong-pass/generate-strong-pass")
    Call<StrongPassResponseModel> getStrongPass(@Body StrongPassRequestModel requestModel);
}

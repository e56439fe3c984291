/*
 * Each call posts its own request model as JSON and decodes a matching reply model with Gson. The
 * two calls share no state here, so any link between an inquiry and its verify lies in the request
 * models the caller fills.
 */
package com.cyvirel.apmb.app.retrofit.web.renreFen;

import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenInquiryResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenVerifyRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenVerifyResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Offline OTP: the inquiry sends a verification code to the mobile number, verify returns the
 * token's key.
 */
public interface RenreFenApiServices {

    @POST("api/bankingservices/renrefen/inquiry/inquiry")
    Call<RenreFenInquiryResponseModel> inquiry(@Body RenreFenInquiryRequestModel requestModel);

    @POST("api/bankingservices/renrefen/verify/verify")
    Call<RenreFenVerifyResponseModel> verify(@Body RenreFenVerifyRequestModel requestModel);
}

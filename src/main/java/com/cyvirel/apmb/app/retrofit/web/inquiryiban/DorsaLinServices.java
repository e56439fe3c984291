/*
 * A single Retrofit POST that sends the request as JSON. Its DorsaLinResponseModel comes from the
 * inquiryiban package and is a different class from the same-named pol model that PolApiServices
 * uses.
 */
package com.cyvirel.apmb.app.retrofit.web.inquiryiban;

import com.cyvirel.apmb.app.model.http.abpService.inquiryiban.DorsaLinRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.inquiryiban.DorsaLinResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * IBAN of an account.
 */
public interface DorsaLinServices {

    @POST("api/bankingservices/account/inquiry-iban/inquiry-iban")
    Call<DorsaLinResponseModel> inquireIBan(@Body DorsaLinRequestModel requestModel);
}

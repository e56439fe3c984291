/*
 * Three Retrofit POST calls, each sending one request model as the JSON body. The IBAN inquiry and
 * the transfer decode into the same reply model, while the history decodes into a JSON array with
 * one model per sent transfer.
 */
package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.http.abpService.pol.DorsaLinResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pol.PolInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pol.PolTransferRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pol.WelneLiaRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pol.WelneLiaResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Pol transfers: the owner of a destination IBAN, the transfer, and the history of sent transfers.
 */
public interface PolApiServices {

    @POST("api/bankingservices/pol/inquiry-iban/inquiry-iban")
    Call<DorsaLinResponseModel> inquiryIban(@Body PolInquiryRequestModel requestModel);

    @POST("api/bankingservices/pol/transfer/transfer")
    Call<DorsaLinResponseModel> transfer(@Body PolTransferRequestModel requestModel);

    /**
     * The reply must be a JSON array; an object at the top level makes Gson fail the call.
     */
    @POST("api/bankingservices/pol/history/inquiry-history")
    Call<List<WelneLiaResponseModel>> inquiryHistory(@Body WelneLiaRequestModel requestModel);
}

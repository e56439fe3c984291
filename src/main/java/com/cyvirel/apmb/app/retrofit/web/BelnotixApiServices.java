/*
 * Retrofit turns each of the four methods into a POST under mb/pichak, and the methods differ only
 * in their path. The mobile number, source account, sayad id and token travel as headers, and the
 * MPC request goes as the JSON body. No request is sent until the returned Call is executed or
 * enqueued, and Retrofit leaves out any header whose argument is null.
 */
package com.cyvirel.apmb.app.retrofit.web;

import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Cheque (sayad) commands 7000, 7001, 7004 and 7005, sent as MPC requests with the mobile number,
 * the source account, the cheque's sayad id and the auth token in headers.
 */
public interface BelnotixApiServices {

    /**
     * Parameters are bound by annotation, not by position, so the body sits fourth and the
     * Authorization token last in every method of this interface.
     */
    @POST("mb/pichak/issue")
    Call<MpcResponse> issue(@Header("Mobile-No") String mobileNumber, @Header("Source-No") String sourceNumber,
                            @Header("Sayad-Id") String sayadId, @Body MpcRequest request,
                            @Header("Authorization") String authToken);

    @POST("mb/pichak/accept")
    Call<MpcResponse> accept(@Header("Mobile-No") String mobileNumber, @Header("Source-No") String sourceNumber,
                             @Header("Sayad-Id") String sayadId, @Body MpcRequest request,
                             @Header("Authorization") String authToken);

    @POST("mb/pichak/inquiry")
    Call<MpcResponse> inquiry(@Header("Mobile-No") String mobileNumber, @Header("Source-No") String sourceNumber,
                              @Header("Sayad-Id") String sayadId, @Body MpcRequest request,
                              @Header("Authorization") String authToken);

    @POST("mb/pichak/inquiry-issuer")
    Call<MpcResponse> inquiryIissuer(@Header("Mobile-No") String mobileNumber, @Header("Source-No") String sourceNumber,
                                     @Header("Sayad-Id") String sayadId, @Body MpcRequest request,
                                     @Header("Authorization") String authToken);
}

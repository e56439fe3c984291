/*
 * Declares two Retrofit POST endpoints for bounced cheques, an ask call and a roll call, each with
 * its own request model and its own response model.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.AskInquiryBouncedChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.AskInquiryBouncedChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.BouncedChequeRegistrationCodeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.InquiryBouncedChequeRequestModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface InquiryBouncedChequeApiServices {

    @POST("api/bankingservices/peycheque/inquiry-bounced-cheque/ask-inquiry-bounced-cheque")
    fun askInquiryBouncedCheque(@Body requestModel: AskInquiryBouncedChequeRequestModel): Call<AskInquiryBouncedChequeResponseModel>

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL. Any
     * path segments the base URL carries are dropped, unlike with the relative path above.
     */
    @POST("/api/bankingservices/peycheque/inquiry-bounced-cheque/roll-inquiry-bounced-cheque")
    fun inquiryBouncedCheque(@Body requestModel: InquiryBouncedChequeRequestModel): Call<BouncedChequeRegistrationCodeResponseModel>

}

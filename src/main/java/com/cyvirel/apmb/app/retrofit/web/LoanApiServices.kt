/*
 * Declares two Retrofit POST endpoints under the samat-inquiry path, one taking
 * SamatMyLoansInquiryRequestModel and one taking SamatGuarantorLoansInquiryRequestModel. Both send
 * static JSON headers.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.samat.SamatGuarantorLoansInquiryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatInquiryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatMyLoansInquiryRequestModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoanApiServices {
    //samat
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/samat-inquiry/inquiry-original")
    fun inquiryOriginal(@Body requestModel: SamatMyLoansInquiryRequestModel): Call<SamatInquiryResponseModel>

    /**
     * Shares SamatInquiryResponseModel with inquiryOriginal, so both responses are parsed by one
     * model.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/samat-inquiry/inquiry-guarantor")
    fun inquiryGuarantor(@Body requestModel: SamatGuarantorLoansInquiryRequestModel): Call<SamatInquiryResponseModel>

}

/*
 * Declares three Retrofit POST endpoints under the ServiceCompanies path: one inquires about the
 * last gas bill, and two pay a bill by card or by account. Each sends its request model as the
 * JSON body and returns an unexecuted Call with its own response model.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.bill.AccountBillPayRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.AccountBillPayResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bill.CardBillPayRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.CardBillPayResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillResponseModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface BillPaymentApiService {

    @POST("api/bankingservices/ServiceCompanies/inquiry-last-gas-bill/inquiry-last-gas-bill")
    fun inquiryLastGasBill(@Body requestModel: InquiryLastGasBillRequestModel): Call<InquiryLastGasBillResponseModel>

    /**
     * Card and account payments are separate endpoints with separate request models, and the
     * caller picks one by payment source.
     */
    @POST("api/bankingservices/ServiceCompanies/bill-pay-card/bill-pay-card")
    fun payBillWithCard(@Body requestModel: CardBillPayRequestModel): Call<CardBillPayResponseModel>

    @POST("api/bankingservices/ServiceCompanies/bill-pay-account/bill-pay-account")
    fun payBillWithAccount(@Body requestModel: AccountBillPayRequestModel): Call<AccountBillPayResponseModel>

}

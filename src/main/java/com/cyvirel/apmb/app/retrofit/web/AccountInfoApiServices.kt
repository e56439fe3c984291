/*
 * Declares Retrofit POST endpoints for account calls: reading cheque account info,
 * account-to-account and account-to-card inquiry and transfer, and looking up default parameters
 * by mobile number. Each method takes one request model, serialized as the JSON body, and returns
 * an unexecuted Retrofit Call that runs only when the caller invokes execute() or enqueue(). Every
 * method here sends the same two static headers. For each direction, the inquiry and the transfer
 * are separate calls with separate models, and this interface does not link them, so the caller
 * keeps any order between them.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.DefaultParameters.InquiryDefaultParameterRequestModel
import com.cyvirel.apmb.app.model.http.abpService.DefaultParameters.InquiryDefaultParameterResponseModel
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoRequest
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoResponse
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountInquiryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountInquiryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountTransferRequestModel
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountTransferResponseModel
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardInquiryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardInquiryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardTransferRequestModel
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardTransferResponseModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountInfoApiServices {

    /**
     * Content-Type and Accept come from this annotation, which is repeated on every method. The
     * path is relative, so Retrofit appends it to the base URL's path.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/peycheque/report-customer-accounts-info-inquiry/report-customer-cheque-accounts-by-mobile-number")
    fun getCheckAccountsInfo(@Body requestModel: ChequeAccountInfoRequest): Call<ChequeAccountInfoResponse>

    /**
     * The authentication call shares no state with the transfer call below, and nothing here
     * passes this call's response into the transfer request.
     */
    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/account/authentication-transfering-to-account/authentication-transfering-to-account")
    fun accountToAccountInquiry(@Body requestModel: AccountToAccountInquiryRequestModel): Call<AccountToAccountInquiryResponseModel>

    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/account/transfering-to-account/transfering-to-account")
    fun accountToAccountTransfer(@Body requestModel: AccountToAccountTransferRequestModel): Call<AccountToAccountTransferResponseModel>

    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/account/authentication-transfering-account-to-card/authentication-transfering-account-to-card")
    fun accountToCardInquiry(@Body requestModel: AccountToCardInquiryRequestModel): Call<AccountToCardInquiryResponseModel>

    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/account/transfering-account-to-card/transfering-account-to-card")
    fun accountToCardTransfer(@Body requestModel: AccountToCardTransferRequestModel): Call<AccountToCardTransferResponseModel>




    @Headers("Content-Type:application/json", "Accept:*/*")
    @POST("api/bankingservices/account/inquiry-default-parameter-based-mobile-number/inquiry-default-parameter-based-mobile-number")
    fun inquiryDefaultParameterByMobile(@Body requestModel: InquiryDefaultParameterRequestModel): Call<InquiryDefaultParameterResponseModel>
}

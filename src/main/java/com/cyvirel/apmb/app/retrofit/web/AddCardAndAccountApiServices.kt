/*
 * Declares two Retrofit POST endpoints that register a card or an account number against a mobile
 * number. Each sends its request model as the JSON body and returns an unexecuted Call. No static
 * headers are declared, so headers come only from the client setup and the body converter.
 */
package com.cyvirel.apmb.app.retrofit.web

import com.cyvirel.apmb.app.model.http.abpService.account.AddAccountNumberRequestModel
import com.cyvirel.apmb.app.model.http.abpService.account.AddAccountNumberResponseModel
import com.cyvirel.apmb.app.model.http.abpService.account.AddCardRequestModel
import com.cyvirel.apmb.app.model.http.abpService.account.AddCardResponseModel

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface AddCardAndAccountApiServices {

    // card
    @POST("api/bankingservices/account/add-card-to-mobile/card-to-mobile")
    fun addNewCard(@Body requestModel : AddCardRequestModel): Call<AddCardResponseModel>

    //  account
    @POST("api/bankingservices/account/add-account-number-to-mobile/account-number-to-mobile")
    fun addNewAccount(@Body requestModel : AddAccountNumberRequestModel): Call<AddAccountNumberResponseModel>

}

/*
 * Holds the account number, receiver IBAN, amount and comment that Gson writes into a request body
 * under the JSON keys named in each SerializedName.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Every field is nullable and defaults to null, so a caller can build it empty and fill it later;
 * BaseRequest is built with the application context each time one is created.
 */
class AuthenticationRequestModel(
    @SerializedName(value = "accountNumber")
    var accountNumber: String? = null,
    @SerializedName(value = "receiverIban")
    var receiverIban: String? = null,
    @SerializedName(value = "amount")
    var amount: Long? = null,
    @SerializedName(value = "comment")
    var comment: String? = null
) : BaseRequest(MyApplication.appContext)

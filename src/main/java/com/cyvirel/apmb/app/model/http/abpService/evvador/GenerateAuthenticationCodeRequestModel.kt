/*
 * Holds the source account, amount, the fields item1 and item2, and an auth type, which Gson
 * writes as a JSON request body under the keys shown.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * inputAmount is a nullable Long, so it holds whole units only; like the other request models, it
 * passes the application context to BaseRequest.
 */
class GenerateAuthenticationCodeRequestModel(
    @SerializedName(value = "sourceAccount")
    var sourceAccount: String? = null,
    @SerializedName(value = "inputAmount")
    var inputAmount: Long? = null,
    @SerializedName(value = "item1")
    var item1: String? = null,
    @SerializedName(value = "item2")
    var item2: String? = null,
    @SerializedName(value = "authType")
    var authType: String? = null
) : BaseRequest(MyApplication.appContext)

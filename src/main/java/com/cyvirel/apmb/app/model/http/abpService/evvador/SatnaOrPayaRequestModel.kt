/*
 * Holds the account number, payment code, hash key, code and receiver holder name, which Gson
 * writes as a JSON request body under the keys shown.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * All five fields are nullable with null defaults, so the caller must set each one the server
 * needs before sending; the application context goes to BaseRequest when it is created.
 */
class SatnaOrPayaRequestModel(
    @SerializedName(value = "accountNumber")
    var accountNumber: String? = null,
    @SerializedName(value = "paymentCode")
    var paymentCode: String? = null,
    @SerializedName(value = "hashKey")
    var hashKey: String? = null,
    @SerializedName(value = "code")
    var code: String? = null,
    @SerializedName(value = "receiverAccHolderName")
    var receiverAccHolderName: String? = null
) : BaseRequest(MyApplication.appContext)

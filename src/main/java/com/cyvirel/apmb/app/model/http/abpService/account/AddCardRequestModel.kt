/*
 * Carries card number, cvv2, expiry date and password as a Gson-serialized request body; every
 * field is a nullable String defaulting to null.
 */
package com.cyvirel.apmb.app.model.http.abpService.account

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Base state comes from MyApplication.appContext.
 */
class AddCardRequestModel(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("cvv2")
    var cvv2: String? = null,

    @SerializedName("expireDate")
    var expireDate: String? = null,

    @SerializedName(value = "password")
    var password: String? = null
) : BaseRequest(MyApplication.appContext)

/*
 * Holds an account number and password for Gson to serialize as a request body.
 */
package com.cyvirel.apmb.app.model.http.abpService.account

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Built from MyApplication.appContext, so callers pass no context.
 */
class AddAccountNumberRequestModel(
    @SerializedName("accountNumber")
    var accountNumber: String? = null,

    @SerializedName(value = "password")
    var password: String? = null
) : BaseRequest(MyApplication.appContext)

/*
 * Holds the two trace numbers sent to look up a status, written by Gson under the keys shown.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * As a data class, its equals, hashCode and copy cover only these two trace numbers, not
 * BaseRequest state.
 */
data class InquirePayaTrackingCodeRequestModel(
    @SerializedName(value = "payaTraceNumber")
    var payaTraceNumber: String? = null,
    @SerializedName(value = "satnaTraceNumber")
    var satnaTraceNumber: String? = null
) : BaseRequest(MyApplication.appContext)

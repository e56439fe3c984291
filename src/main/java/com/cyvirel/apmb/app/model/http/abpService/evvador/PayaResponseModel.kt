/*
 * Holds a reply that Gson reads into one trace number and a server time.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * serverTime has no annotation, so Gson matches the JSON key by its property name.
 */
class PayaResponseModel(
    @SerializedName(value = "payaTraceNumber")
    var payaTraceNumber: String? = null,
    var serverTime: String? = null
) : Serializable

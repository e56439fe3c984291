/*
 * Holds a reply that Gson reads into both trace numbers and a server time, and can be passed whole
 * as a Serializable.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both trace numbers are nullable, so a reader may find either one unset.
 */
class SatnaOrPayaResponseModel(
    @SerializedName(value = "payaTraceNumber")
    var payaTraceNumber: String? = null,
    @SerializedName(value = "satnaTraceNumber")
    var satnaTraceNumber: String? = null,
    var serverTime: String? = null
) : Serializable

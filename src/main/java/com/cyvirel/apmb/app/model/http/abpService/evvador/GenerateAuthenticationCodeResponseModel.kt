/*
 * Holds a reply that Gson reads into a message, hc, a lifeTime number and a success flag, and is
 * Serializable.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * success is a nullable Boolean, so callers must tell apart an absent value from false.
 */
class GenerateAuthenticationCodeResponseModel(
    @SerializedName(value = "message")
    var message: String? = null,
    @SerializedName(value = "hc")
    var hc: String? = null,
    @SerializedName(value = "lifeTime")
    var lifeTime: Int? = null,
    @SerializedName(value = "success")
    var success: Boolean? = null
) : Serializable

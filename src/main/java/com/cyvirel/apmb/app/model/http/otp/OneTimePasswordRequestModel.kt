/*
 * Sends a channel id, login id and a data string as JSON; all three are non-null, so Kotlin makes
 * callers supply each one.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OneTimePasswordRequestModel(
    @SerializedName("channelId")
    var channelId: Int,

    @SerializedName("data")
    var data: String,

    @SerializedName("loginId")
    var loginId: String,

    ) : Serializable

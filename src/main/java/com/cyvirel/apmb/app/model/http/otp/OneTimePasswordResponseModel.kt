/*
 * Uses the same channelId, loginId and data keys as the request and adds an integer resultCode;
 * Gson can still leave these non-null properties null if the reply lacks a key.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OneTimePasswordResponseModel(
    @SerializedName("channelId")
    var channelId: Int,

    @SerializedName("loginId")
    var loginId: String,

    @SerializedName("resultCode")
    var resultCode: Int,

    @SerializedName("data")
    var data: String,
) : Serializable

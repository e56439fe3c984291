/*
 * Wraps only the app password, which Gson sends as the single key appPassword.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetChannelsInfoRequestModel(
    @SerializedName("appPassword")
    var appPassword: String,
) : Serializable

/*
 * Carries the activation code, app password, channel id, login id and token serial under the same
 * JSON keys as ActiveTokenModel, without dateAndTime or phoneId.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RemovePhoneModel(

    @SerializedName("activationCode")
    var activationCode: String,

    @SerializedName("appPassword")
    var appPassword: String,

    @SerializedName("channelId")
    var channelId: Int,

    @SerializedName("loginId")
    var loginId: String,

    @SerializedName("tokenSerialNo")
    var tokenSerialNo: String,
) : Serializable

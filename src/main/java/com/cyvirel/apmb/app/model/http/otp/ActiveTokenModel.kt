/*
 * Carries an activation code, app password, channel id, date-and-time string, login id, phone id
 * and token serial, with @SerializedName pinning each JSON key so that renaming a property keeps
 * the wire format.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ActiveTokenModel(
    @SerializedName("activationCode")
    var activationCode: String,

    @SerializedName("appPassword")
    var appPassword: String,

    @SerializedName("channelId")
    var channelId: Int,

    @SerializedName("dateAndTime")
    var dateAndTime: String,

    @SerializedName("loginId")
    var loginId: String,

    @SerializedName("phoneId")
    var phoneId: String,

    @SerializedName("tokenSerialNo")
    var tokenSerialNo: String,
) : Serializable

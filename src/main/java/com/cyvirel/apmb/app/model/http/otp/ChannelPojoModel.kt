/*
 * Describes one channel as Gson reads it from JSON: its id, EN and FA names, OTP digit count and
 * time step, and the character type, kind and length bounds for user names.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON simply leaves null, and callers must
 * check values such as otpDigitCount before using them.
 */
class ChannelPojoModel(

    @SerializedName("channelId")
    var channelId: Int?,

    @SerializedName("channelNameEN")
    var channelNameEN: String?,

    @SerializedName("channelNameFA")
    var channelNameFA: String?,

    @SerializedName("otpDigitCount")
    var otpDigitCount: Int?,

    @SerializedName("otpTimeStep")
    var otpTimeStep: Int?,

    @SerializedName("userNameCharType")
    var userNameCharType: String?,

    @SerializedName("userNameMaxLength")
    var userNameMaxLength: Int?,

    @SerializedName("userNameMinLength")
    var userNameMinLength: Int?,

    @SerializedName("userNameType")
    var userNameType: String?,

    ) : Serializable

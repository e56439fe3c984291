/*
 * Reads a shared JSON reply made of an id, a numeric response code, EN and FA descriptions, and an
 * optional list of ChannelPojoModel entries.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * channelPojoList defaults to null rather than an empty list, so callers must null-check it when
 * the reply carries no channels.
 */
class OneTimePasswordCommonResponseModel(

    @SerializedName("id")
    var id: Int?,

    @SerializedName("responseCode")
    var responseCode: Int?,

    @SerializedName("responseDescEN")
    var responseDescEN: String?,

    @SerializedName("responseDescFA")
    var responseDescFA: String?,

    @SerializedName("channelPojoList")
    var channelPojoList: ArrayList<ChannelPojoModel>? = null
) : Serializable

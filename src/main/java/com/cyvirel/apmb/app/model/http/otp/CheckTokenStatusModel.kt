/*
 * Bundles app password, channel id, login id and token serial under their JSON keys; all four are
 * nullable, and by default Gson leaves null ones out when it serializes.
 */
package com.cyvirel.apmb.app.model.http.otp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CheckTokenStatusModel(

    @SerializedName("appPassword")
    var appPassword: String?,

    @SerializedName("channelId")
    var channelId: Int?,

    @SerializedName("loginId")
    var loginId: String?,

    @SerializedName("tokenSerialNo")
    var tokenSerialNo: String?,
) : Serializable

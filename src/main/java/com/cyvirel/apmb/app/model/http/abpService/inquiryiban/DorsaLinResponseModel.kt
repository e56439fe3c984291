/*
 * Maps a reply holding one nullable string read from the key iBan, which must match that exact
 * case.
 */
package com.cyvirel.apmb.app.model.http.abpService.inquiryiban

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DorsaLinResponseModel(
        @SerializedName("iBan")
        var iBan: String? = null
) : Serializable

/*
 * Maps one validation failure as a message plus the strings listed under members, which default to
 * an empty string and an empty list.
 */
package com.cyvirel.apmb.app.model.http.abpService.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValidationError(
        @SerializedName("message")
        var message: String? = "",

        @SerializedName("members")
        var members:  ArrayList<String>? = ArrayList()
) : Serializable

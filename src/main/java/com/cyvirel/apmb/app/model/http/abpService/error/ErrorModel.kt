/*
 * Wraps the top-level error key of an error reply; error stays null when that key is absent.
 */
package com.cyvirel.apmb.app.model.http.abpService.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ErrorModel(
        @SerializedName("error")
        var error: Error?=null
)
    : Serializable

/*
 * Maps the error object of a failed reply: code, message, details, a Data object and a list of
 * ValidationError entries.
 */
package com.cyvirel.apmb.app.model.http.abpService.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent keys keep the defaults (empty strings, a fresh Data and an empty list), but an explicit
 * JSON null still sets the property to null.
 */
class Error(
        @SerializedName("code")
        var code: String? = "",

        @SerializedName("message")
        var message: String? = "",

        @SerializedName("details")
        var details: String? = "",

        @SerializedName("data")
        var data: Data?= Data(),

        @SerializedName("validationErrors")
        var validationErrors: ArrayList<ValidationError>? = ArrayList()
): Serializable

/*
 * Maps the data object nested in an error reply as three optional strings under the keys
 * additionalProp1 to additionalProp3.
 */
package com.cyvirel.apmb.app.model.http.abpService.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults are empty strings, so a missing key yields "" rather than null.
 */
class Data(
        @SerializedName("additionalProp1")
        var additionalProp1: String?="",

        @SerializedName("additionalProp2")
        var additionalProp2: String?="",

        @SerializedName("additionalProp3")
        var additionalProp3: String? =""
): Serializable

/*
 * Holds returned card numbers and a message; each is null when its JSON key is absent.
 */
package com.cyvirel.apmb.app.model.http.abpService.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddCardResponseModel(
    @SerializedName("cardNumbers")
    var cardNumbers: ArrayList<String>? = null,

    @SerializedName("message")
    var message: String? = null
) : Serializable

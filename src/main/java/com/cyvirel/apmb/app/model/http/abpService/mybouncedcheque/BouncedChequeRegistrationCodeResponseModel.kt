/*
 * Carries a registration id and a message. Both are nullable because Gson leaves a missing key as
 * null.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

import com.google.gson.annotations.SerializedName

data class BouncedChequeRegistrationCodeResponseModel(

    @SerializedName("registrationId")
    var registrationId: Int?,

    @SerializedName("message")
    val message: String?
)

/*
 * Holds a reply that Gson reads into holder name, bank code, bank name and a payment-code flag,
 * and can travel whole as a Serializable extra.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * requiredPaymentCode is the only non-nullable field here, so it reads false rather than null when
 * not set.
 */
class AuthenticationResponseModel(
    @SerializedName(value = "accHolderName")
    var accHolderName: String? = null,
    @SerializedName(value = "destinationBankCode")
    var destinationBankCode: String? = null,
    @SerializedName(value = "destinationBank")
    var destinationBank: String? = null,
    @SerializedName(value = "requiredPaymentCode")
    var requiredPaymentCode: Boolean = false
) : Serializable

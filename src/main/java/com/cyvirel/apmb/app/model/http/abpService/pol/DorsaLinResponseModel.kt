/*
 * Holds one JSON response as mutable, nullable fields that Gson fills from the keys named in each
 * annotation. Being Serializable, the whole object can also be written out with Java
 * serialization.
 */
package com.cyvirel.apmb.app.model.http.abpService.pol

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON therefore keep empty strings and false, while an explicit JSON null is stored as null.
 * fromAccountNumber, reason and amount have no annotation and use their own names.
 */
data class DorsaLinResponseModel(
    @SerializedName("accountComment")
    var accountComment: String? = "",
    @SerializedName("accountNumber")
    var accountNumber: String? = "",
    @SerializedName("accountOwner")
    var accountOwner: String? = "",
    @SerializedName("accountStatus")
    var accountStatus: String? = "",
    @SerializedName("accountStatusDescription")
    var accountStatusDescription: String? = "",
    @SerializedName("destinationBank")
    var destinationBank: String? = "",
    @SerializedName("destinationBankCode")
    var destinationBankCode: String? = "",
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("paymentCode")
    var paymentCode: String? = "",
    @SerializedName("paymentIdentifier")
    var paymentIdentifier: String? = "",
    @SerializedName("refrenceNumber")
    var refrenceNumber: String? = "",
    @SerializedName("requestedIban")
    var requestedIban: String? = "",
    @SerializedName("requiredPaymentCode")
    var requiredPaymentCode: Boolean? = false,
    var fromAccountNumber: String? = "",
    var reason: String? = "",
    var amount: String? = ""
):Serializable

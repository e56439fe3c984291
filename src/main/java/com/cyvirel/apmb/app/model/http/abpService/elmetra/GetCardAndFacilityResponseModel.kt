/*
 * Maps a reply that holds a card number, jno and a loan account number; each stays null when its
 * key is absent.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetCardAndFacilityResponseModel(
        @SerializedName("cardNumber")
        var cardNumber: String? = null,
        @SerializedName("jno")
        var jno: String? = null,
        @SerializedName("loanAccountNumber")
        var loanAccountNumber: String? = null
) : Serializable

/*
 * Describes one bounced cheque as Gson reads it from a reply item. Every field defaults to null,
 * so a key missing from the JSON stays null. Being Serializable, the object can go through Java
 * serialization, since each field type used here (String, Int, Long, ArrayList<String>) is
 * serializable too.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ItemModel : Serializable {

    @SerializedName("serial")
    var serial: String? = null

    @SerializedName("idCheque")
    var idCheque: Int? = null

    @SerializedName("iban")
    var iban: String? = null

    @SerializedName("bankCode")
    var bankCode: Int? = null

    /**
     * Null when the key is missing, which differs from an empty list when the server sends a
     * reason array with no entries.
     */
    @SerializedName("bouncedReason")
    var bouncedReason: ArrayList<String>? = null

    @SerializedName("branchBounced")
    var branchBounced: String? = null

    @SerializedName("branchOrigin")
    var branchOrigin: String? = null

    @SerializedName("amount")
    var amount: Long? = null

    @SerializedName("currencyCode")
    var currencyCode: String? = null

    @SerializedName("currencyRate")
    var currencyRate: Int? = null

    @SerializedName("deadlineDate")
    var deadlineDate: String? = null

    @SerializedName("bouncedDate")
    var bouncedDate: String? = null

    @SerializedName("bouncedAmount")
    var bouncedAmount: Long? = null

    @SerializedName("customerType")
    var customerType: Int? = null

    @SerializedName("channelKind")
    var channelKind: Int? = null

    @SerializedName("bouncedBranchName")
    var bouncedBranchName: String? = null

    @SerializedName("originBranchName")
    var originBranchName: String? = null
}

/*
 * Serializable Gson-mapped record of one categorized transaction, using Int amounts and ids where
 * the request model uses Long.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Not a data class, so equals and hashCode compare identity. All parameters have defaults, so a
 * no-argument constructor exists and absent JSON fields keep 0, true or null.
 */
class TotalAmountsBaseCategoryPayload(
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("balance")
    var balance: Int = 0,
    @SerializedName("categoryId")
    var categoryId: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("isDeposit")
    var isDeposit: Boolean = true,
    @SerializedName("journalNum")
    var journalNum: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("tranDate")
    var tranDate: String? = null,
    @SerializedName("tranTime")
    var tranTime: String? = null,
) : Serializable

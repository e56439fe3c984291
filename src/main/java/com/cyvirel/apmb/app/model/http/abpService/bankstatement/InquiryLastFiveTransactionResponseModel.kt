/*
 * Balances default to 0 and payload to an empty list, so a reply lacking those keys yields zeros
 * and an empty list rather than nulls.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InquiryLastFiveTransactionResponseModel(
    @SerializedName("availableBalance")
    var availableBalance: Long? = 0,

    @SerializedName("currentBalance")
    var currentBalance: Long? = 0,

    @SerializedName("payload")
    var payload: ArrayList<Payload> = arrayListOf()
) : Serializable

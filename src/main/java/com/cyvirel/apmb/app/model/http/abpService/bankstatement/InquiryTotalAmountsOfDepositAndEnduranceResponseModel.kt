/*
 * Gson-mapped response with two Long totals and the item list behind them.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both totals default to zero, but Kotlin callers must pass items.
 */
data class InquiryTotalAmountsOfDepositAndEnduranceResponseModel(
    @SerializedName("totalDeposit")
    var totalDeposit: Long = 0L,
    @SerializedName("totalEndurance")
    var totalEndurance: Long =0L,
    @SerializedName("items")
    var items: ArrayList<TotalAmountsOfDepositAndEnduranceModel>
): Serializable

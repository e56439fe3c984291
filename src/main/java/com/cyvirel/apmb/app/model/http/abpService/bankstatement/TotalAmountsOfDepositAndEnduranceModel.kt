/*
 * Serializable Gson-mapped totals for one category id, with nullable Long deposit and endurance
 * sums that stay null when not set.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TotalAmountsOfDepositAndEnduranceModel(
    @SerializedName("categoryId")
    var categoryId: Int = 0,
    @SerializedName("totalDepositBaseCategory")
    var totalDepositBaseCategory: Long? = null,
    @SerializedName("totalEnduranceBaseCategory")
    var totalEnduranceBaseCategory: Long? = null
) : Serializable

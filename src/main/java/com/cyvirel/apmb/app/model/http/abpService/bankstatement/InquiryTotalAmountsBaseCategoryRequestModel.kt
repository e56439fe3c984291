/*
 * Filters category totals for an account by date range, category id and deposit flag, paged by
 * pageNumber and pageSize.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Defaults ask for deposits, categoryId 0, page 0 with 10 per page; the date and account Strings
 * start null.
 */
data class InquiryTotalAmountsBaseCategoryRequestModel(
    @SerializedName("toDate")
    var toDate: String? = null,


    @SerializedName("fromDate")
    var fromDate: String? = null,


    @SerializedName("accountNumber")
    var accountNumber: String? = null,

    @SerializedName("categoryId")
    var categoryId: Int = 0,

    @SerializedName("isDeposit")
    var isDeposit: Boolean = true,

    @SerializedName("pageNumber")
    var pageNumber: Int = 0,

    @SerializedName("pageSize")
    var pageSize: Int = 10
) : BaseRequest(MyApplication.appContext)

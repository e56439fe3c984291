/*
 * Gson-keyed request body holding a date range and account number for a totals inquiry.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Building one reads MyApplication.appContext, which must already be set.
 */
data class InquiryTotalAmountsOfDepositAndEnduranceRequestModel (
    @SerializedName("fromDate")
    var fromDate: String? = null,
    @SerializedName("toDate")
    var toDate: String? = null,
    @SerializedName("accountNumber")
    var accountNumber: String? = null,
): BaseRequest(MyApplication.appContext)

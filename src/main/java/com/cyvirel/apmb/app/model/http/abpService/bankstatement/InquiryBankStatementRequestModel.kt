/*
 * Asks for an account's statement between fromDate and toDate, one page at a time by pageNumber.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Fields are private vals that Gson reads through reflection; base state comes from
 * MyApplication.appContext.
 */
data class InquiryBankStatementRequestModel(
    @SerializedName(value = "sourceAccount")
    private val sourceAccount: String,

    @SerializedName(value = "toDate")
    private val toDate: String,

    @SerializedName(value = "fromDate")
    private val fromDate: String,

    @SerializedName(value = "pageNumber")
    private val pageNumber: Int
) : BaseRequest(MyApplication.appContext)

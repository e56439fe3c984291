/*
 * Maps the billing report reply through Gson: the date range and loan account, a list of
 * ReportModel entries, and several saved and selected strings, all nullable.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * reports is null, not an empty list, when its key is missing, so it needs a null check before
 * iterating; the loan account here is read from the key loanAcc, not the loanAccount key the
 * request writes.
 */
class GetBillingReportResponseModel (
    @SerializedName("buttonFlag")
    var buttonFlag: String? = null,
    @SerializedName("datePostedSelected")
    var datePostedSelected: String? = null,
    @SerializedName("fromDatePosted")
    var fromDatePosted: String? = null,
    @SerializedName("jno")
    var jno: String? = null,
    @SerializedName("loanAcc")
    var loanAcc: String? = null,
    @SerializedName("option")
    var option: String? = null,
    @SerializedName("reports")
    var reports: ArrayList<ReportModel>? = null,
    @SerializedName("saveAccountNo")
    var saveAccountNo: String? = null,
    @SerializedName("saveFromDatePosted")
    var saveFromDatePosted: String? = null,
    @SerializedName("saveToDatePosted")
    var saveToDatePosted: String? = null,
    @SerializedName("timePostedSelected")
    var timePostedSelected: String? = null,
    @SerializedName("toDatePosted")
    var toDatePosted: String? = null
)

:Serializable

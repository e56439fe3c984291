/*
 * Builds the request body for a billing report over a posted-date range for one loan account.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * The property loanAcc is written under the JSON key loanAccount, all three values are required,
 * and the superclass is built from MyApplication.appContext on each construction.
 */
class GetBillingReportRequestModel(
        @SerializedName("fromDatePosted")
        var fromDatePosted:String,
        @SerializedName("loanAccount")
        var loanAcc:String,
        @SerializedName("toDatePosted")
        var toDatePosted:String
        ):BaseRequest(MyApplication.appContext)

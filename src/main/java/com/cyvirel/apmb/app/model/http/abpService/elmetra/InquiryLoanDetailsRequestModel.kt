/*
 * Carries the request for details of one loan account, with a from and to posting date plus a
 * selected date and time, all as strings; Gson writes them under the listed keys, and the
 * BaseRequest base is built with the application context.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

class InquiryLoanDetailsRequestModel(
    @SerializedName("datePostedSelected")
    var datePostedSelected: String? = null,
    @SerializedName("fromDatePosted")
    var fromDatePosted: String? = null,
    @SerializedName("loanAccount")
    var loanAccount: String? = null,
    @SerializedName("timePostedSelected")
    var timePostedSelected: String? = null,
    @SerializedName("toDatePosted")
    var toDatePosted: String? = null
) : BaseRequest(MyApplication.appContext) {

}

/*
 * Defines the JSON body for an installment inquiry on one loan account; Gson writes each nullable
 * property under its key, and each instance passes the application context up to BaseRequest when
 * it is constructed.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

class InquiryInstallmentRequestModel(
    @SerializedName("continueInstallment")
    var continueInstallment: ContinueInstallmentModel? = null,
    @SerializedName("datePosted")
    var datePosted: String? = null,
    @SerializedName("loanAccount")
    var loanAccount: String? = null,
    @SerializedName("timePosted")
    var timePosted: String? = null
) : BaseRequest(MyApplication.appContext) {

}

/*
 * Builds a beneficiary lookup request that can be made with no arguments because both fields have
 * non-null defaults. BaseRequest gets MyApplication.appContext rather than a caller's Context.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService

class InquiryBeneficiaryInfoRequestModel(
    @SerializedName("nationalNo")
    var nationalNo: String = "",

    @SerializedName("personType")
    var personType: Int = 0,

) : BaseRequest(MyApplication.appContext), IPichakModelService

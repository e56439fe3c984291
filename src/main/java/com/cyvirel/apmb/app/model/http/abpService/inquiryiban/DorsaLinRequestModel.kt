/*
 * Builds a request that carries one nullable account number; under Gson's default settings a null
 * value is left out of the JSON body.
 */
package com.cyvirel.apmb.app.model.http.abpService.inquiryiban

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

class DorsaLinRequestModel(
        @SerializedName("accountNumber")
        var accountNumber: String? = null
) : BaseRequest(MyApplication.appContext)

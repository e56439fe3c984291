/*
 * Builds a request body that carries an account number, a cif value and a national ID.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * The defaults are empty strings, not null, so with Gson an unset field is still written as an
 * empty value rather than left out.
 */
class GetCardAndFacilityRequestModel(
        @SerializedName("accountNumber")
        var accountNumber: String = "",
        @SerializedName("cif")
        var cif: String = "",
        @SerializedName("nationalId")
        var nationalId: String = ""
) : BaseRequest(MyApplication.appContext)

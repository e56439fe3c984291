/*
 * Holds the paging request for a bounced-cheque inquiry. Gson maps each field to the JSON key in
 * its annotation, and all three stay null until a caller sets them.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

class AskInquiryBouncedChequeRequestModel(context: Context) : BaseRequest(context) {

    @SerializedName("registrationId")
    var registrationId: Int? = null

    @SerializedName("pageNumber")
    var pageNumber: Int? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null
}

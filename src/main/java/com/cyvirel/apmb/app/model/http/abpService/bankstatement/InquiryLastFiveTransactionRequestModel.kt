/*
 * Sends only sourceAccount in the body; context is @Transient, so Gson skips it and it only feeds
 * BaseRequest.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

data class InquiryLastFiveTransactionRequestModel(
    @SerializedName(value = "sourceAccount")
    val sourceAccount: String,

    @Transient
    val context: Context
) : BaseRequest(context)

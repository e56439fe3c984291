/*
 * Holds nullable Int balances and a Payload list; unlike the other responses here, it is not
 * Serializable.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

class InquiryBankStatementResponseModel(
    @SerializedName("availableBalance")
    var availableBalance: Int?,

    @SerializedName("currentBalance")
    var currentBalance: Int?,

    @SerializedName("payload")
    var payload: List<Payload>?
)

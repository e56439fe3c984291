/*
 * Maps a Gson-parsed installment summary with billing and due dates as strings, a customer number,
 * the last due date and installment, a hasNext flag and Long rollover totals; every field is
 * nullable.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * hasNext is a nullable Boolean, so null must be handled apart from false (for example hasNext ==
 * true); the Long totals likewise stay null, not zero, when their keys are absent.
 */
class ContinueInstallmentModel(
        @SerializedName("billingDate")
        var billingDate: String? = null,
        @SerializedName("billingDueDate")
        var billingDueDate: String? = null,
        @SerializedName("customerNumber")
        var customerNumber: String? = null,
        @SerializedName("hasNext")
        var hasNext: Boolean? = null,
        @SerializedName("lastDueDate")
        var lastDueDate: String? = null,
        @SerializedName("lastInstallment")
        var lastInstallment: String? = null,
        @SerializedName("totalRolloverGP")
        var totalRolloverGP: Long? = null,
        @SerializedName("totalRolloverInterest")
        var totalRolloverInterest: Long? = null,
        @SerializedName("totalRolloverLI")
        var totalRolloverLI: Long? = null,
        @SerializedName("totalRolloverPrincipal")
        var totalRolloverPrincipal: Long? = null,
        @SerializedName("totalRolloverTot")
        var totalRolloverTot: Long? = null
) : Serializable

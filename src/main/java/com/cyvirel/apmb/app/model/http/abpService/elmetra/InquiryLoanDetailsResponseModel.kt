/*
 * Holds the loan details reply: repayment and rollover amounts as Long values, increment figures
 * as strings, and a list of LoanInfoModel entries. Unlike the other models it does not extend
 * BaseRequest; it implements Serializable, so a whole instance can be written with Java
 * serialization.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each amount stays null when its key is missing, so callers must check before doing arithmetic;
 * serializing an instance succeeds only if every LoanInfoModel held in loanInfo is itself
 * serializable.
 */
class InquiryLoanDetailsResponseModel(
    @SerializedName("arrearsPenaltyIncrement")
    var arrearsPenaltyIncrement: String? = null,
    @SerializedName("billingDate")
    var billingDate: String? = null,
    @SerializedName("billingDueDate")
    var billingDueDate: String? = null,
    @SerializedName("customerName")
    var customerName: String? = null,
    @SerializedName("earlyRepayAmount")
    var earlyRepayAmount: Long? = null,
    @SerializedName("fullRepayAmount")
    var fullRepayAmount: Long? = null,
    @SerializedName("interestIncrement")
    var interestIncrement: String? = null,
    @SerializedName("lastDurationGPRollover")
    var lastDurationGPRollover: Long? = null,
    @SerializedName("lastDurationGracePeriodIncrement")
    var lastDurationGracePeriodIncrement: String? = null,
    @SerializedName("lastDurationInterestRollover")
    var lastDurationInterestRollover: Long? = null,
    @SerializedName("lastDurationLIRollover")
    var lastDurationLIRollover: Long? = null,
    @SerializedName("lastDurationPrincipalRollover")
    var lastDurationPrincipalRollover: Long? = null,
    @SerializedName("loanInfo")
    var loanInfo: ArrayList<LoanInfoModel>? = ArrayList(),
    @SerializedName("overdueArrearsIncrement")
    var overdueArrearsIncrement: String? = null,
    @SerializedName("productName")
    var productName: String? = null,
    @SerializedName("repaymentAmount")
    var repaymentAmount: Long? = null
) : Serializable {

}

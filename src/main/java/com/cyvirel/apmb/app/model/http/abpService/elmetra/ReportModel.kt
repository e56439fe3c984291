/*
 * Holds ten nullable String values, dates and amounts alike, that Gson fills by the key in each
 * SerializedName annotation. Gson's String adapter also accepts a JSON number and keeps its text.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No parameter has a default, so Gson creates the object without running this constructor, and
 * absent keys stay null.
 */
class ReportModel(
    @SerializedName("billingDate")
    var billingDate :String?,
    @SerializedName("billingDueDate")
    var billingDueDate :String?,
    @SerializedName("datePosted")
    var datePosted :String?,
    @SerializedName("fullRepayAmount")
    var fullRepayAmount :String?,
    @SerializedName("repaymentAmount")
    var repaymentAmount :String?,
    @SerializedName("rolloverInterest")
    var rolloverInterest :String?,
    @SerializedName("rolloverLastDurationGracePeriodInterest")
    var rolloverLastDurationGracePeriodInterest :String?,
    @SerializedName("rolloverLastDurationInterest")
    var rolloverLastDurationInterest :String?,
    @SerializedName("rolloverPrincipal")
    var rolloverPrincipal :String?,
    @SerializedName("timePosted")
    var timePosted :String?
): Serializable

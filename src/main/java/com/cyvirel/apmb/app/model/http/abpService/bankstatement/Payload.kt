/*
 * One statement transaction as Gson maps it: amount, running balance, branch, category, date and
 * time strings, and channel details; every field is nullable.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only id and categoryId default to 0L; Kotlin callers must pass every other parameter, null
 * allowed. Amount and balance are Long, so they hold no fractional units.
 */
data class Payload(
    @SerializedName("id")
    var id: Long? = 0L,
    @SerializedName("amount")
    var amount: Long?,
    @SerializedName("balance")
    var balance: Long?,
    @SerializedName("branchCode")
    var branchCode: String?,
    @SerializedName("branchName")
    var branchName: String?,
    @SerializedName("categoryId")
    var categoryId: Long? = 0L,
    @SerializedName("description")
    var description: String?,
    @SerializedName("indicator")
    var indicator: String?,
    @SerializedName("isDeposit")
    var isDeposit: Boolean?,
    @SerializedName("journalNum")
    var journalNum: String?,
    @SerializedName("tranDate")
    var tranDate: String?,
    @SerializedName("tranTime")
    var tranTime: String?,
    @SerializedName("note")
    var note: String?,
    @SerializedName("communicationChannel")
    var communicationChannel: String?,
    @SerializedName("operationType")
    var operationType: String?
) : Serializable

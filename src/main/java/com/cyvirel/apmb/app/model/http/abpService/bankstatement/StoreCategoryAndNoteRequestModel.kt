/*
 * Gson-mapped request body holding one transaction's date, time, account, amount, balance, journal
 * number and deposit flag, plus the category id and note to store for it. Each field is mutable
 * and nullable.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Constructing it reads MyApplication.appContext and passes it to BaseRequest. Every field
 * defaults to null except id, which defaults to 0.
 */
data class StoreCategoryAndNoteRequestModel(
    @SerializedName("tranDate")
    var tranDate: String? = null,
    @SerializedName("tranTime")
    var tranTime: String? = null,
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("accountNumber")
    var accountNumber: String? = null,
    @SerializedName("amount")
    var amount: Long? = null,
    @SerializedName("balance")
    var balance: Long? = null,
    @SerializedName("categoryId")
    var categoryId: Long? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("isDeposit")
    var isDeposit: Boolean? = null,
    @SerializedName("journalNum")
    var journalNum: String? = null,
    @SerializedName("note")
    var note: String? = null
) : BaseRequest(MyApplication.appContext)

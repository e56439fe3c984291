/*
 * Holds the parsed reply to an installment inquiry, with billing dates, customer and product
 * names, a list of BillModel entries, a hasNext flag and rollover totals as Long values. Gson
 * fills the properties by their serialized keys. Like the request models, it is built on
 * BaseRequest with the application context, so Gson also reads and writes any fields declared
 * there.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor for Gson; bills
 * stays an empty list only when its key is absent, because an explicit JSON null overwrites it.
 */
class InquiryInstallmentResponseModel(
    @SerializedName("billingDate")
    var billingDate: String? = null,
    @SerializedName("billingDueDate")
    var billingDueDate: String? = null,
    @SerializedName("bills")
    var bills: ArrayList<BillModel>? = ArrayList(),
    @SerializedName("customerName")
    var customerName: String? = null,
    @SerializedName("customerNumber")
    var customerNumber: String? = null,
    @SerializedName("hasNext")
    var hasNext: Boolean? = null,
    @SerializedName("lastDueDate")
    var lastDueDate: String? = null,
    @SerializedName("lastInstallment")
    var lastInstallment: String? = null,
    @SerializedName("productName")
    var productName: String? = null,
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
) : BaseRequest(MyApplication.appContext) {

}

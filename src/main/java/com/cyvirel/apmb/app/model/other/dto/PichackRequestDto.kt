/*
 * Describes a request keyed by belnotixId in which every field is optional and defaults to null,
 * so a caller sets only what its operation needs. Gson takes the snake_case keys from the
 * annotations, while reason has none and is keyed by its property name. The receivers list nests
 * CustomerDto values, which are also Serializable.
 */
package com.cyvirel.apmb.app.model.other.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The secondary constructor fills parameters by position, with its ten nulls covering branchCode
 * through to_iban, so inserting or reordering primary parameters ahead of reason changes which
 * fields those nulls set.
 */
data class PichackRequestDto(
    @SerializedName("belnotix_id")
    val belnotixId: String? = null,

    @SerializedName("accept")
    val accept : Int ? = null,

    @SerializedName("accept_description")
    val acceptDescription: String? = null,

    @SerializedName("branch_code")
    val branchCode: String? = null,

    @SerializedName("serial_no")
    val serialNo: String? = null,

    @SerializedName("series_no")
    val seriesNo: String? = null,

    @SerializedName("due_date")
    val dueDate : String? = null,


    @SerializedName("description")
    val description: String? = null,

    @SerializedName("receivers")
    val receivers: List<CustomerDto>? = null,


    @SerializedName("amount")
    val amount: Long? = null,


    @SerializedName("accept_transfer")
    val acceptTransfer: Int? = null,

    @SerializedName("give_back")
    val giveBack: Int? = null,

    @SerializedName("to_iban")
    val to_iban: String? = null,

    val reason: String? = null
): Serializable {

    // Request carrying only the cheque id and the accept decision; reason keeps its default
    constructor(belnotixId: String?, accept: Int?, acceptDescription: String?) : this(
        belnotixId, accept, acceptDescription, null, null, null, null, null, null, null, null, null, null
    )
}

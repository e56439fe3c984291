/*
 * Paging state of a statement reply: current page, page size and counts, plus flags for
 * neighbouring pages.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * With every parameter defaulted, a no-argument construction gives zero counts and all three flags
 * true.
 */
class MetaData(
    @SerializedName("currentPage")
    var currentPage: Int? = 0,
    @SerializedName("hasNext")
    var hasNext: Boolean? = true,
    @SerializedName("hasPages")
    var hasPages: Boolean? = true,
    @SerializedName("hasPrevious")
    var hasPrevious: Boolean? = true,
    @SerializedName("pageSize")
    var pageSize: Int? = 0,
    @SerializedName("totalCount")
    var totalCount: Int? = 0,
    @SerializedName("totalPages")
    var totalPages: Int? = 0
) : Serializable

/*
 * Holds paging details from an inquiry reply. Every field is nullable and stays null when its key
 * is absent.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MetaDataModel : Serializable {

    @SerializedName("currentPage")
    var currentPage: Int? = null

    @SerializedName("totalPages")
    var totalPages: Int? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null

    @SerializedName("hasPrevious")
    var hasPrevious: Boolean? = null

    @SerializedName("hasNext")
    var hasNext: Boolean? = null

    @SerializedName("hasPages")
    var hasPages: Boolean? = null

    @SerializedName("totalCount")
    var totalCount: Int? = null

    /**
     * Returns this same object, not a copy, so any change made through the result also changes the
     * original.
     */
    fun newInstance() = this
}

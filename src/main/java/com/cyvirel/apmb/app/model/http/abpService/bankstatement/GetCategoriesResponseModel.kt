/*
 * Describes one category read from JSON; the key description maps to categoryDescription, id
 * defaults to 0 and the other fields to null.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class GetCategoriesResponseModel(
    @SerializedName("description")
    var categoryDescription: String? = null,

    @SerializedName("id")
    var id: Long? = 0,

    @SerializedName("isActive")
    var isActive: Boolean? = null,

    @SerializedName("style")
    var style: String? = null
) : Serializable

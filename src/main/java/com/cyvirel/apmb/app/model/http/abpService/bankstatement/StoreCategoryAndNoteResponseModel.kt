/*
 * Serializable Gson-mapped response body whose only field is a message string.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StoreCategoryAndNoteResponseModel(
    @SerializedName("message")
    val message: String
) : Serializable

/*
 * Gson fills this reply with paging metadata and Payload rows; each stays null if its JSON key is
 * absent.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InquiryTotalAmountsBaseCategoryResponseModel(
    @SerializedName("metaData")
    var metaData: MetaData? ,
    @SerializedName("payload")
    var payload: ArrayList<Payload>?
) : Serializable

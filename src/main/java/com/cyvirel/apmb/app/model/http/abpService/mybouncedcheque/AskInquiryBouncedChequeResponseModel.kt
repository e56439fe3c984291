/*
 * Holds a bounced-cheque inquiry reply on top of AskCommonResponseModel. Both fields start as
 * empty defaults, but Gson overwrites them with null if the JSON sends null.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

import com.google.gson.annotations.SerializedName
import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel

class AskInquiryBouncedChequeResponseModel : AskCommonResponseModel() {

    @SerializedName("items")
    var items: ArrayList<ItemModel> = ArrayList()

    @SerializedName("metaData")
    var metaData: MetaDataModel = MetaDataModel()
}

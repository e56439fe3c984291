/*
 * Holds a reply that Gson reads into two status descriptions and a server time.
 */
package com.cyvirel.apmb.app.model.http.abpService.evvador

import com.google.gson.annotations.SerializedName

/**
 * Not Serializable, unlike its sibling responses; serverTime has no annotation, so Gson maps it by
 * its property name.
 */
class InquirePayaTrackingCodeResponseModel(
    @SerializedName(value = "payaStatusDescription")
    var payaStatusDescription: String? = null,
    @SerializedName(value = "satnaStatusDescription")
    var satnaStatusDescription: String? = null,
    var serverTime: String? = null

)

/*
 * Maps one bill entry from JSON through Gson: a due date and install value as strings, plus
 * several Long rollover amounts and a total.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and any key missing
 * from the JSON leaves its property null.
 */
class BillModel(
        @SerializedName("dueDate")
        var dueDate: String? = null,
        @SerializedName("install")
        var install: String? = null,
        @SerializedName("rolloverGP")
        var rolloverGP: Long? = null,
        @SerializedName("rolloverInterest")
        var rolloverInterest: Long? = null,
        @SerializedName("rolloverLI")
        var rolloverLI: Long? = null,
        @SerializedName("rolloverPrincipal")
        var rolloverPrincipal: Long? = null,
        @SerializedName("totalRepay")
        var totalRepay: Long? = null
) : Serializable

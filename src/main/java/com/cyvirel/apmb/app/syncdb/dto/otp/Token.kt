package com.cyvirel.apmb.app.syncdb.dto.otp

import java.io.Serializable

/**
 * A one-time-password token created on this device, as TokenDatabase stores it (every field but
 * the id encrypted). The id is null until the token is stored.
 */
data class Token(
    val id: Int? = null,
    val activationCode: String,
    val channelId: String,
    val loginId: String,
    val tokenSerialNo: String,
) : Serializable

/*
 * Pairs a legal_stamp with a name, used in PichackResponseDto.signers.
 */
package com.cyvirel.apmb.app.model.other.dto

data class SignerDto(val legal_stamp: String, val name: String)

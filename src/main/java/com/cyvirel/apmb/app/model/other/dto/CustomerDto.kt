/*
 * Immutable record of one party's name, identity code and numeric identity type, written by Gson
 * under snake_case keys.
 */
package com.cyvirel.apmb.app.model.other.dto

import com.fasterxml.jackson.annotation.JsonInclude
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson does not act on the Jackson NON_NULL annotation on idTypeDescription.
 */
data class CustomerDto(
    @SerializedName("name")
    val name: String,

    @SerializedName("id_code")
    val idCode: String,

    @SerializedName("id_type")
    val idType: Int,

    @SerializedName("id_type_description")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val idTypeDescription: String,

    ):
    Serializable

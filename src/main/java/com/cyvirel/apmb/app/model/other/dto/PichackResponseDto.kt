/*
 * Holds one response record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable or a Serializable. Gson reads both snake_case keys and camelCase keys into the
 * properties. For parcels, writeToParcel and the Parcel constructor must match in order and in
 * encoding, and CREATOR sends createFromParcel to that constructor. The receivers, holders and
 * signers lists survive JSON and Serializable, but the parcel path neither writes nor reads them.
 */
package com.cyvirel.apmb.app.model.other.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PichackResponseDto(
    @field:SerializedName("belnotix_id") val belnotixId: String? = null,
    @field:SerializedName("errorMessage") val errorMessage: String? = null,
    @field:SerializedName("errorCode") val errorCode: String? = null,
    @field:SerializedName("orgErrorMessage") val orgErrorMessage: String? = null,
    @field:SerializedName("guarantee_status") val guaranteeStatus: String? = null,
    @field:SerializedName("amount_string") val amountString: String? = null,
    @field:SerializedName("locker_bank_code") val lockerBankCode: String? = null,
    @field:SerializedName("locked") val locked: String? = null,
    @field:SerializedName("guaranteeStatusDescription") val guaranteeStatusDescription: String? = null,
    @field:SerializedName("cheque_media") val chequeMedia: String? = null,
    @field:SerializedName("cheque_type") val chequeType: String? = null,
    @field:SerializedName("branch_code") val branchCode: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("shahab_id") val shahabId: String? = null,
    @field:SerializedName("serial_no") val serialNo: String? = null,
    @field:SerializedName("series_no") val seriesNo: String? = null,
    val amount: String? = null,
    @field:SerializedName("due_date") val dueDate: String? = null,
    val description: String? = null,
    @field:SerializedName("branch") val branch: String? = null,
    val currency: String? = null,
    @field:SerializedName("id_code") val idCode: String? = null,
    @field:SerializedName("cheque_status") val chequeStatus: String? = null,
    @field:SerializedName("block_status") val blockStatus: String? = null,
    @field:SerializedName("from_iban") val fromIban: String? = null,
    val receivers: List<CustomerDto>? = null,
    val holders: List<CustomerDto>? = null,
    val signers: List<SignerDto>? = null,
    val reason: String? = null
) : Serializable, Parcelable {
    // Reads fill constructor parameters by position, in declaration order, so 25 reads cover
    // belnotixId through idCode. receivers, holders, signers and reason keep their null defaults.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Writes 25 values in the exact order the Parcel constructor reads them, ending with
    // chequeStatus, blockStatus and fromIban. Adding or moving a write without the matching read
    // shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(belnotixId)
        parcel.writeString(errorMessage)
        parcel.writeString(errorCode)
        parcel.writeString(orgErrorMessage)
        parcel.writeString(guaranteeStatus)
        parcel.writeString(amountString)
        parcel.writeString(lockerBankCode)
        // locked is written with writeValue, which adds a type tag before the value.
        parcel.writeValue(locked)
        // Because of the type tag, the constructor must read locked with readValue, not
        // readString, or every read after it would be out of line.
        parcel.writeString(guaranteeStatusDescription)
        parcel.writeString(chequeMedia)
        parcel.writeString(chequeType)
        parcel.writeString(branchCode)
        parcel.writeString(name)
        parcel.writeString(shahabId)
        parcel.writeString(serialNo)
        parcel.writeString(seriesNo)
        parcel.writeString(amount)
        parcel.writeString(dueDate)
        parcel.writeString(description)
        parcel.writeString(branch)
        parcel.writeString(currency)
        parcel.writeString(idCode)
        parcel.writeString(chequeStatus)
        parcel.writeString(blockStatus)
        parcel.writeString(fromIban)
    }

    // Returns 0 because none of the written values holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so that Android's Parcelable lookup finds the static CREATOR
    // field. It only hands the parcel to the secondary constructor.
    companion object CREATOR : Parcelable.Creator<PichackResponseDto> {
        override fun createFromParcel(parcel: Parcel): PichackResponseDto {
            return PichackResponseDto(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for when a typed array of
         * these objects is unparceled.
         */
        override fun newArray(size: Int): Array<PichackResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}

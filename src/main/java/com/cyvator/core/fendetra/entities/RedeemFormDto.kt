/*
 * Carries four contact strings, email, first name, last name and phone, through a Parcel as a
 * plain value object.
 */
package com.cyvator.core.fendetra.entities

import android.os.Parcel
import android.os.Parcelable

data class RedeemFormDto(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String
) : Parcelable {

    /**
     * All four fields are Strings, so swapping the write order here or the read order in
     * createFromParcel would silently put values in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemFormDto> {
        override fun createFromParcel(parcel: Parcel): RedeemFormDto {
            // Each !! asserts that the slot holds a string; a null read throws a
            // NullPointerException instead of building the object.
            return RedeemFormDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RedeemFormDto?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Lists credit kinds, with CLASS mapped from the JSON value "class". Each constant is parcelled by
 * its name.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class CreditType : Parcelable {
    @SerializedName("class") CLASS;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CreditType> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, and !!
         * throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel) = CreditType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CreditType>(size)
    }
}

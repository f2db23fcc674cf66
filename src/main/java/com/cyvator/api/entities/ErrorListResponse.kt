/*
 * Carries an error message together with a list of detailed error strings, parcelled as the
 * message string followed by a string list.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorListResponse(
        @SerializedName("message") val message: String,
        @SerializedName("error_messages") val errorMessages: List<String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeStringList(errorMessages)
    }

    companion object CREATOR : Parcelable.Creator<ErrorListResponse> {
        override fun createFromParcel(parcel: Parcel) = ErrorListResponse(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ErrorListResponse>(size)
    }
}

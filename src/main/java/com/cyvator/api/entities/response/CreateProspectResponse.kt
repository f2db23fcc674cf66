/*
 * Holds the result of a prospect creation call, a success flag and an error string, and sends both
 * through a Parcel as an int followed by a string.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateProspectResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("error") val error: String
) : Parcelable {

    /**
     * Any nonzero int reads back as true, matching the 1 or 0 that writeToParcel writes; a null
     * error string fails on the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt((if (success) 1 else 0))
        parcel.writeString(error)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CreateProspectResponse> {
        override fun createFromParcel(parcel: Parcel): CreateProspectResponse {
            return CreateProspectResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreateProspectResponse?> {
            return arrayOfNulls(size)
        }
    }

}

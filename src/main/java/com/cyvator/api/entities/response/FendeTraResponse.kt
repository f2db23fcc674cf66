/*
 * Models a response envelope made of data, a success flag and an optional error message. It is
 * parcelled as the data's own bytes, then success as an int, then the error string.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraResponse(
    @SerializedName("data") val data: FendeTraData,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error") val error: String?
) : Parcelable {

    /**
     * FendeTraData is read inline first; its reader must consume exactly its own bytes for
     * success to line up.
     */
    constructor(parcel: Parcel) : this(
        FendeTraData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        // Booleans travel as 1 or 0, and the constructor treats any nonzero int as true.
        out.writeInt(if (success) 1 else 0)
        // writeString accepts null, so a missing error round-trips as null through readString.
        out.writeString(error)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraResponse> {
            override fun createFromParcel(parcel: Parcel): FendeTraResponse {
                return FendeTraResponse(parcel)
            }

            override fun newArray(size: Int): Array<FendeTraResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Wraps a reply made of a success flag, an error text and a ReferrerData, and writes it to a
 * Parcel in a fixed order: the flag as an int, then the error string, then the ReferrerData
 * fields. The creator reads them back in that same order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReferrerIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("error") private val error: String,
    @SerializedName("data") val referrerData: ReferrerData
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferrerIdResponse> = ReferrerIdResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and the creator reads any nonzero int as true.
        out.writeInt(if (success) 1 else 0)
        out.writeString(error)
        // Writes the nested fields straight into this parcel with no type header, so the creator
        // must read them with ReferrerData.CREATOR.
        referrerData.writeToParcel(out, flags)
    }

    class ReferrerIdResponseCreator : Parcelable.Creator<ReferrerIdResponse> {
        override fun createFromParcel(parcel: Parcel): ReferrerIdResponse {
            return ReferrerIdResponse(
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                ReferrerData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ReferrerIdResponse?> {
            return arrayOfNulls(size)
        }
    }
}

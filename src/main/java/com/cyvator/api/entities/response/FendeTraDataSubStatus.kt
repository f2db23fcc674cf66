/*
 * Holds one status entry decoded from JSON by its Gson field names and makes it Parcelable so it
 * can pass between Android components. writeToParcel and the Parcel constructor must agree on
 * order: three strings first, then each nullable number as a presence flag that is followed by its
 * value only when the flag is 1.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraDataSubStatus(
    @SerializedName("description") val description: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("tier") val tier: String?,
    @SerializedName("earned") val earned: Boolean?,
    @SerializedName("points_to_next_status") val pointsToNextStatus: Int?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 means earned was null, and no second int follows. Otherwise the next int
            // holds the value, so the pair 1 then 0 reads back as false.
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(title)
        out.writeString(tier)
        if (earned == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (earned) 1 else 0)
        }
        if (pointsToNextStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pointsToNextStatus)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraDataSubStatus> {
            override fun createFromParcel(parcel: Parcel): FendeTraDataSubStatus =
                FendeTraDataSubStatus(parcel)

            override fun newArray(size: Int): Array<FendeTraDataSubStatus?> =
                arrayOfNulls(size)
        }
    }
}

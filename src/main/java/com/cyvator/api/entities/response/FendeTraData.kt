/*
 * Groups the dashboard's banner, summary, status and two optional sections, and moves them through
 * a Parcel in a fixed order. Each nullable section is preceded by an Int marker, 0 for absent and
 * 1 for present, so the reader knows whether an object follows.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraData(
        @SerializedName("banner")
        val banner: String?,

        @SerializedName("summary")
        val summary: FendeTraDataSummary,

        @SerializedName("status")
        val status: FendeTraDataStatus,

        @SerializedName("featured_point_values")
        val featuredPointValues: FendeTraDataPoint?,

        @SerializedName("membership_details")
        val membershipDetails: MembershipDetails?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner)
        summary.writeToParcel(parcel, flags)
        status.writeToParcel(parcel, flags)
        // When featuredPointValues is null, only the 0 is written. Otherwise a 1 is written, then
        // the object's own fields, which the reader consumes at the same point.
        if (featuredPointValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            featuredPointValues.writeToParcel(parcel, flags)
        }
        if (membershipDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            membershipDetails.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<FendeTraData> {

        override fun createFromParcel(parcel: Parcel): FendeTraData {
            // Kotlin evaluates these arguments left to right, so the reads happen in the exact
            // order writeToParcel wrote them. Each marker read gives null on 0 and calls the
            // matching creator otherwise.
            return FendeTraData(
                    parcel.readString(),
                    FendeTraDataSummary.CREATOR.createFromParcel(parcel),
                    FendeTraDataStatus.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FendeTraDataPoint.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MembershipDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FendeTraData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a rewards response with a success flag, a data payload and an optional error message,
 * and parcels them in that order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraDashboardRewardsResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("data")
        val data: FendeTraRewardsDataResponse,

        @SerializedName("error")
        val error: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Success is stored as an Int, 1 or 0, and is read back as true for any nonzero value.
        parcel.writeInt(if (success) 1 else 0)
        data.writeToParcel(parcel, flags)
        // A null error is written as a null string, and readString returns null for it, so the
        // nullable field survives the round trip.
        parcel.writeString(error)
    }

    companion object CREATOR : Parcelable.Creator<FendeTraDashboardRewardsResponse> {

        override fun createFromParcel(parcel: Parcel): FendeTraDashboardRewardsResponse {

            val success = parcel.readInt() != 0
            val data = FendeTraRewardsDataResponse.CREATOR.createFromParcel(parcel)
            val error = parcel.readString()

            return FendeTraDashboardRewardsResponse(success, data, error)
        }

        override fun newArray(size: Int): Array<FendeTraDashboardRewardsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

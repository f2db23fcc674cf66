/*
 * Wraps the list of user rewards found under the JSON key "activity". It writes the list to a
 * Parcel as its size followed by each reward in list order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserReward

data class FendeTraActivityDataResponse(
    @SerializedName("activity")
    val activity: List<UserReward>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<UserReward>().apply {
            // The size is read once, when the range is built, before any reward is read. A size of
            // 3 reads three rewards, and a size of 0 leaves the list empty.
            for (i in 0 until parcel.readInt()) {
                add(UserReward.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the constructor above knows how many rewards follow.
        parcel.writeInt(activity.size)
        for (userReward in activity) {
            userReward.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FendeTraActivityDataResponse> {
        override fun createFromParcel(parcel: Parcel): FendeTraActivityDataResponse {
            return FendeTraActivityDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<FendeTraActivityDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the challenge list from a challenges reply, where the list itself may be null. It parcels
 * this as a presence flag, and when the list exists, as a count followed by each Challenge. This
 * keeps a null list apart from an empty one after the round trip.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Challenge

data class GetChallengesResponse(@SerializedName("challenges") val challenges: List<Challenge>?) : Parcelable {

    /**
     * A flag of 0 gives null and no more data is read. Otherwise a count of 0 gives an empty list,
     * which is not null.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else mutableListOf<Challenge>().apply {
                repeat(parcel.readInt()) {
                    add(Challenge.CREATOR.createFromParcel(parcel))
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (challenges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written only after the flag of 1, so a null list takes up a single int.
            parcel.writeInt(challenges.size)
            challenges.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GetChallengesResponse> {
        override fun createFromParcel(parcel: Parcel): GetChallengesResponse {
            return GetChallengesResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetChallengesResponse?> {
            return arrayOfNulls(size)
        }
    }

}

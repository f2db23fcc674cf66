/*
 * Wraps the list of earned rewards from JSON and makes it Parcelable. It writes the list length
 * and then each UserReward in its own parcel form, and reads them back in the same order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserReward

data class FendeTraEarnedRewardsDataResponse(
    @SerializedName("earned_rewards") val earnedRewards: List<UserReward>
) : Parcelable {

    /**
     * The leading int sets the ArrayList capacity and fixes how many rewards are read. With 0 the
     * list is empty and nothing more is consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<UserReward>(size).apply {
                repeat(size) {
                    add(UserReward.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(earnedRewards.size)
        earnedRewards.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraEarnedRewardsDataResponse> {
            override fun createFromParcel(parcel: Parcel): FendeTraEarnedRewardsDataResponse =
                FendeTraEarnedRewardsDataResponse(parcel)

            override fun newArray(size: Int): Array<FendeTraEarnedRewardsDataResponse?> =
                arrayOfNulls(size)
        }
    }
}

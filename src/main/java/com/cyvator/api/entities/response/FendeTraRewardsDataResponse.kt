/*
 * Holds rewards data: an optional banner, an optional featured UserReward, and lists of earned and
 * upcoming rewards. writeToParcel and the private constructor share one layout: the banner string,
 * a 0/1 flag with the featured reward only when the flag is 1, and then each list as a count
 * followed by its elements. Any change to one side must be made on the other.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserReward

data class FendeTraRewardsDataResponse(
        @SerializedName("banner") private val banner: String?,
        @SerializedName("featured_reward") val featuredReward: UserReward?,
        @SerializedName("earned_rewards") val earnedRewards: List<UserReward>,
        @SerializedName("upcoming_rewards") val upcomingRewards: List<UserReward>
) : Parcelable {

    /**
     * A flag of 0 means no featured reward bytes follow, so the next int read is already the
     * earned rewards count.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null
            else UserReward.CREATOR.createFromParcel(parcel),
            mutableListOf<UserReward>().apply {
                repeat(parcel.readInt()) {
                    add(UserReward.CREATOR.createFromParcel(parcel))
                }
            },
            mutableListOf<UserReward>().apply {
                repeat(parcel.readInt()) {
                    add(UserReward.CREATOR.createFromParcel(parcel))
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner)
        // The flag lets a null featured reward pass through, because UserReward's reader cannot
        // mark an absent object by itself.
        if (featuredReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            featuredReward.writeToParcel(parcel, flags)
        }
        // Earned rewards go before upcoming ones, which matches the order of the constructor's two
        // loops.
        parcel.writeInt(earnedRewards.size)
        earnedRewards.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(upcomingRewards.size)
        upcomingRewards.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FendeTraRewardsDataResponse> {
        override fun createFromParcel(parcel: Parcel): FendeTraRewardsDataResponse {
            return FendeTraRewardsDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<FendeTraRewardsDataResponse?> {
            return arrayOfNulls(size)
        }
    }

}

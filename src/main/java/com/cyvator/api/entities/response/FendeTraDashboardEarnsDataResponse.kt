/*
 * Holds the earns section of a dashboard response, as parsed from JSON through the SerializedName
 * keys, and converts it to and from an Android Parcel. The featured reward and four UserReward
 * lists are written in a fixed sequence, each list as a count followed by its items, and
 * createFromParcel reads that same sequence back. The two methods must change together, because a
 * parcel carries no field names and any change of order misreads every later value.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserReward

data class FendeTraDashboardEarnsDataResponse(
        @SerializedName("featured_reward")
        val featuredReward: UserReward,

        @SerializedName("event_rewards")
        val eventRewards: List<UserReward>,

        @SerializedName("point_rewards")
        val pointRewards: List<UserReward>,

        @SerializedName("earned_points")
        val earnedPoints: List<UserReward>,

        @SerializedName("point_values")
        val pointValues: List<UserReward>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the featured reward first, then each list's size followed by its items. An empty list
     * still writes a 0, so the reader knows to skip it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        featuredReward.writeToParcel(parcel, flags)
        parcel.writeInt(eventRewards.size)
        for (item in eventRewards) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pointRewards.size)
        for (item in pointRewards) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(earnedPoints.size)
        for (item in earnedPoints) {
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(pointValues.size)
        for (item in pointValues) {
            item.writeToParcel(parcel, flags)
        }
    }

    /**
     * It is named CREATOR so the platform finds it as the static creator field that Parcelable
     * types require.
     */
    companion object CREATOR : Parcelable.Creator<FendeTraDashboardEarnsDataResponse> {

        override fun createFromParcel(parcel: Parcel): FendeTraDashboardEarnsDataResponse {

            val featuredReward = UserReward.CREATOR.createFromParcel(parcel)

            // Each count sizes the ArrayList up front and bounds the loop, which reads exactly
            // that many UserReward entries before the next count.
            val eventCount = parcel.readInt()
            val eventRewards = ArrayList<UserReward>(eventCount)

            for (i in 0 until eventCount) {
                eventRewards.add(UserReward.CREATOR.createFromParcel(parcel))
            }

            val pointsCount = parcel.readInt()
            val pointRewards = ArrayList<UserReward>(pointsCount)

            for (i in 0 until pointsCount) {
                pointRewards.add(UserReward.CREATOR.createFromParcel(parcel))
            }

            val earnedCount = parcel.readInt()
            val earnedPoints = ArrayList<UserReward>(earnedCount)

            for (i in 0 until earnedCount) {
                earnedPoints.add(UserReward.CREATOR.createFromParcel(parcel))
            }

            val pointValuesCount = parcel.readInt()
            val pointValues = ArrayList<UserReward>(pointValuesCount)

            for (i in 0 until pointValuesCount) {
                pointValues.add(UserReward.CREATOR.createFromParcel(parcel))
            }

            return FendeTraDashboardEarnsDataResponse(featuredReward, eventRewards, pointRewards, earnedPoints, pointValues)
        }

        override fun newArray(size: Int): Array<FendeTraDashboardEarnsDataResponse?> {
            return arrayOfNulls(size)
        }

    }
}

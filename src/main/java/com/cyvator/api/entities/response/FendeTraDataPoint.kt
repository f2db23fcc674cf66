/*
 * Describes a point-value entry from the API. It has required name, short description, reward text
 * and image URLs, plus optional description, points, start, end and reward type. It can be turned
 * into a UserReward tagged "point_value" for code that works with UserReward. It is parcelled
 * field by field in declaration order, and createFromParcel must read in the same order because
 * the parcel holds only values.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserReward

data class FendeTraDataPoint (
        @SerializedName("id")
        val id: Long,

        @SerializedName("name")
        val name: String,

        @SerializedName("description")
        val description: String?,

        @SerializedName("short_description")
        val shortDescription: String,

        @SerializedName("points_on_completion")
        val pointsOnCompletion: Int?,

        @SerializedName("starts_at")
        val startsAt: String?,

        @SerializedName("ends_at")
        val endsAt: String?,

        @SerializedName("rewards_text")
        val rewardText: String,

        @SerializedName("thumbnail_image_url")
        val thumbnailImageUrl: String,

        @SerializedName("banner_image_url")
        val bannerImageUrl: String,

        @SerializedName("reward_type")
        val rewardType: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies id, name, both descriptions, reward text and the two image URLs into the UserReward.
     * pointsOnCompletion, startsAt, endsAt and rewardType are not passed on, and the remaining
     * positions get false or null.
     */
    fun toUserReward(): UserReward {
        return UserReward(
                id,
                "point_value",
                null,
                name,
                description,
                shortDescription,
                rewardText,
                thumbnailImageUrl,
                bannerImageUrl,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        // An Int has no null form in a Parcel, so a presence marker goes first. For example, 50 is
        // written as 1 then 50, while null writes only the 0.
        if (pointsOnCompletion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pointsOnCompletion)
        }
        parcel.writeString(startsAt)
        parcel.writeString(endsAt)
        parcel.writeString(rewardText)
        parcel.writeString(thumbnailImageUrl)
        parcel.writeString(bannerImageUrl)
        parcel.writeString(rewardType)
    }


    companion object CREATOR : Parcelable.Creator<FendeTraDataPoint> {

        override fun createFromParcel(parcel: Parcel): FendeTraDataPoint {
            return FendeTraDataPoint(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FendeTraDataPoint?> {
            return arrayOfNulls(size)
        }
    }


}

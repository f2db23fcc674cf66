/*
 * Holds one challenge milestone, filled by Gson from the JSON keys in the annotations, and lets it
 * travel through an Android Parcel. writeToParcel and the CREATOR handle the same eight values in
 * the same order. Strings are written directly, and each nullable Int is written as a presence
 * flag followed by its value. Any change to the field order or encoding must be made on both sides
 * together, or every later value is read from the wrong position.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChallengeMilestone(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("goal") val goal: Int?,
        @SerializedName("completed_within_days") val completedWithinDays: Int?,
        @SerializedName("prize") val prize: String?,
        @SerializedName("prize_image") val prizeImage: String?,
        @SerializedName("unachieved_milestone_image") val unAchievedMilestoneImage: String?,
        @SerializedName("completed_within_months") val completedWithinMonths: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)

        // A null goal writes only the flag 0, while a goal of 5 writes 1 and then 5, so the reader
        // can tell null apart from zero.
        when (goal) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(goal)
            }
        }

        when (completedWithinDays) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(completedWithinDays)
            }
        }

        out.writeString(prize)
        out.writeString(prizeImage)
        out.writeString(unAchievedMilestoneImage)

        // Uses the same flag-then-value scheme as goal and is written last, after the three
        // strings, which matches the constructor order the CREATOR reads in.
        when (completedWithinMonths) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(completedWithinMonths)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChallengeMilestone> {
        override fun createFromParcel(parcel: Parcel) = ChallengeMilestone(
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // The flag must be read before the value, and any nonzero flag counts as
                    // present.
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
        )

        override fun newArray(size: Int) = arrayOfNulls<ChallengeMilestone>(size)
    }
}

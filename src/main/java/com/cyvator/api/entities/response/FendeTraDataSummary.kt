/*
 * Carries a tier and points summary decoded from JSON and makes it Parcelable, writing and reading
 * fields in declaration order. Only currentMilestone gets a leading presence flag: the other ints
 * are non-null, and the strings go through writeString, which accepts null.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraDataSummary(
    @SerializedName("current_tier") val currentTier: String?,
    @SerializedName("lifetime_points") val lifeTimePoints: Int,
    @SerializedName("active_points") val activePoints: Int,
    @SerializedName("current_milestone") val currentMilestone: Int?,
    @SerializedName("total_milestones") val totalMilestones: Int,
    @SerializedName("current_term_ends_at") val currentTermEndsAt: String,
    @SerializedName("renew_tier") val renewTier: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentTier)
        out.writeInt(lifeTimePoints)
        out.writeInt(activePoints)
        if (currentMilestone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(currentMilestone)
        }
        out.writeInt(totalMilestones)
        out.writeString(currentTermEndsAt)
        out.writeString(renewTier)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraDataSummary> {
            override fun createFromParcel(parcel: Parcel): FendeTraDataSummary =
                FendeTraDataSummary(parcel)

            override fun newArray(size: Int): Array<FendeTraDataSummary?> =
                arrayOfNulls(size)
        }
    }
}

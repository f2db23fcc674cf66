/*
 * Holds overall heart-rate figures, calories, points and a zone list from JSON, and copies them
 * through a Parcel in a fixed field order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HeartRateSummaryStats(
    @SerializedName("avg_hr") private val avgHeartRate: Int,
    @SerializedName("calories") private val calories: Int,
    @SerializedName("iq_points") private val iqPoints: Int,
    @SerializedName("zones") private val zones: List<Int>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(avgHeartRate)
        out.writeInt(calories)
        out.writeInt(iqPoints)
        // The zone list is written as its size and then each value, so zones [3, 5] become the
        // ints 2, 3, 5.
        out.writeInt(zones.size)
        zones.forEach { out.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRateSummaryStats> = object : Parcelable.Creator<HeartRateSummaryStats> {
            // Reads the three ints, then the size and that many zone values, mirroring
            // writeToParcel exactly.
            override fun createFromParcel(inp: Parcel): HeartRateSummaryStats {
                val avgHeartRate = inp.readInt()
                val calories = inp.readInt()
                val iqPoints = inp.readInt()
                val zones = mutableListOf<Int>()
                (0 until inp.readInt()).forEach { zones.add(inp.readInt()) }
                return HeartRateSummaryStats(avgHeartRate, calories, iqPoints, zones)
            }
            override fun newArray(size: Int) = arrayOfNulls<HeartRateSummaryStats>(size)
        }
    }
}

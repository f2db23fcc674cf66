/*
 * Wraps the per-class heart-rate stats and an optional summary. It exposes the class list as the
 * schedules of a ScheduleProvider and copies both parts through a Parcel.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import fitness.model.ScheduleProvider

data class HeartRateStatsResponse(
    @SerializedName("class_stats") val classStats: List<HeartRateClassStats>?,
    @SerializedName("summary_stats") private val summaryStats: HeartRateSummaryStats?
) : ScheduleProvider, Parcelable {

    /**
     * Returns the class list as is, so it is null when the JSON had no class_stats.
     */
    override val schedules get() = classStats
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable part gets a presence flag, and the list also gets a size. So a null
        // classStats with one summary writes 0, then 1, then the summary's fields.
        if (classStats == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(classStats.size)
            classStats.forEach { it.writeToParcel(out, flags) }
        }
        if (summaryStats == null) out.writeInt(0) else {
            out.writeInt(1)
            summaryStats.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRateStatsResponse> = object : Parcelable.Creator<HeartRateStatsResponse> {
            override fun createFromParcel(inp: Parcel): HeartRateStatsResponse {
                // Reading must consume the flag, the size and the items in the same order the
                // writer produced them.
                val classStats = if (inp.readInt() == 0) null else {
                    val stats = mutableListOf<HeartRateClassStats>()
                    (0 until inp.readInt()).forEach { stats.add(HeartRateClassStats.CREATOR.createFromParcel(inp)) }
                    stats
                }
                val summaryStats = if (inp.readInt() == 0) null else HeartRateSummaryStats.CREATOR.createFromParcel(inp)
                return HeartRateStatsResponse(classStats, summaryStats)
            }
            override fun newArray(size: Int) = arrayOfNulls<HeartRateStatsResponse>(size)
        }
    }
}

/*
 * Wraps an optional summary and an optional list of class stats from one JSON response. It exposes
 * the class stats as the schedules of a ScheduleProvider. When parceled, each nullable part is
 * preceded by a presence flag, and the list also carries its size, so the creator can rebuild
 * nulls and lists exactly.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fitness.model.ScheduleProvider
import fitness.model.ScheduleSource

data class RowingPerformanceStatsResponse(
    @SerializedName("summary_stats")
    private val summaryStats: RowingSummaryStats?,
    @SerializedName("class_stats")
    private val classStats:   List<RowingClassStatsItem>?
) : ScheduleProvider, Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RowingPerformanceStatsResponse> =
            PerformanceStatsResponseCreator()
    }

    /**
     * Returns the same list, typed as ScheduleSource, and null when the response had no class
     * stats.
     */
    override val schedules: List<ScheduleSource>? get() = classStats
    fun getClassStats() = classStats

    override fun describeContents() = 0

    fun getSummaryStats() = summaryStats
    /**
     * Falls back to 0 when the summary is absent.
     */
    fun getDistance()     = summaryStats?.getDistance() ?: 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for null and 1 for present, and the creator treats any non-zero flag as
        // present.
        if (summaryStats == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            summaryStats.writeToParcel(out, flags)
        }
        if (classStats == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items. For example, two items give the ints 1, 2 followed
            // by both items' data.
            out.writeInt(classStats.size)
            for (classStatItem in classStats) {
                classStatItem.writeToParcel(out, flags)
            }
        }
    }

    class PerformanceStatsResponseCreator : Parcelable.Creator<RowingPerformanceStatsResponse> {
        override fun createFromParcel(parcel: Parcel): RowingPerformanceStatsResponse {
            with(parcel) {
                var summaryStats: RowingSummaryStats? = null
                var classStats:   List<RowingClassStatsItem>? = null

                if (readInt() != 0) {
                    summaryStats = RowingSummaryStats.CREATOR.createFromParcel(parcel)
                }
                if (readInt() != 0) {
                    val size = readInt()
                    // Pre-sized to the count. The call to add compiles because classStats is
                    // smart-cast to ArrayList after this assignment.
                    classStats = ArrayList(size)
                    for (i in 0 until size) {
                        classStats.add(RowingClassStatsItem.CREATOR.createFromParcel(parcel))
                    }
                }

                return RowingPerformanceStatsResponse(summaryStats, classStats)
            }
        }

        override fun newArray(size: Int): Array<RowingPerformanceStatsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

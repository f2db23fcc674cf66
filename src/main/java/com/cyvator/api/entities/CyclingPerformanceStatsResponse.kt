/*
 * Pairs overall cycling summary stats with an optional list of per-class stats, and exposes that
 * list as its ScheduleProvider schedules. In the parcel the summary comes first, then a presence
 * flag. When the list is present, the flag is followed by a count and then each item in order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import fitness.model.ScheduleProvider

data class CyclingPerformanceStatsResponse(
        @SerializedName("summary_stats") val summaryStats: CyclingSummaryStats,
        @SerializedName("class_stats") val classStats: List<CyclingClassStatsItem>?
) : ScheduleProvider, Parcelable {
    /**
     * Returns the list itself, so schedules is null whenever class_stats was absent.
     */
    override val schedules get() = classStats

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        summaryStats.writeToParcel(out, flags)

        // A null list writes only the flag 0, while an empty list writes 1 and a size of 0, so the
        // two come back distinct. Two items write 1, then 2, then both items in full.
        when (classStats) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                val size = classStats.size
                out.writeInt(size)
                for (i in 0 until size) classStats[i].writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CyclingPerformanceStatsResponse> {
        override fun createFromParcel(parcel: Parcel): CyclingPerformanceStatsResponse {
            // The summary is read first because writeToParcel writes it before the list flag.
            val summaryStats = CyclingSummaryStats.CREATOR.createFromParcel(parcel)
            return CyclingPerformanceStatsResponse(
                    summaryStats,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            // The size sets the initial capacity, and the loop reads exactly that
                            // many items, each consuming its full nested layout.
                            val classStats = ArrayList<CyclingClassStatsItem>(size)
                            for (i in 0 until size) {
                                classStats.add(CyclingClassStatsItem.CREATOR.createFromParcel(parcel))
                            }

                            classStats
                        }
                    }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CyclingPerformanceStatsResponse>(size)
    }
}

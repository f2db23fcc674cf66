/*
 * Holds the cycling results for one class together with the ScheduleEntry they belong to, and
 * answers ScheduleSource metric lookups from those stored numbers. getMetricValue returns peak
 * figures for RPM and WATTS and passes every other metric on to getMetricAverage, which maps
 * metrics onto the stored averages and totals. Parcelling writes the eleven values in constructor
 * order, with the schedule entry written inline between distance and rank. The CREATOR must read
 * them back in exactly that order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.response.ScheduleEntry

import fitness.model.ScheduleSource
import fitness.model.WorkoutMetric

data class CyclingClassStatsItem(
        @SerializedName("high_rpm") val highRpm: Int,
        @SerializedName("total_energy") val totalEnergy: Int,
        @SerializedName("avg_rpm") val avgRpm: Int,
        @SerializedName("ftp") val ftp: Int,
        @SerializedName("distance") val distance: Int,
        @SerializedName("schedule_entry") override val scheduleEntry: ScheduleEntry,
        @SerializedName("rank") val rank: Int,
        @SerializedName("high_power") val highPower: Int,
        @SerializedName("avg_power") val avgPower: Int,
        @SerializedName("power_iq") val powerIq: Int,
        @SerializedName("calories") val calories: Int
) : ScheduleSource, Parcelable {
    /**
     * @param type - The workout metric to read
     * @return The peak value for [WorkoutMetric.RPM] and [WorkoutMetric.WATTS]; any other metric
     * falls back to [getMetricAverage]
     */
    override fun getMetricValue(type: WorkoutMetric) = when (type) {
        WorkoutMetric.RPM -> highRpm
        WorkoutMetric.WATTS -> highPower
        else -> getMetricAverage(type)
    }

    /**
     * For example, POWER returns totalEnergy and WATTS returns avgPower. Any metric not matched
     * here returns distance, so getMetricValue does the same for those metrics.
     */
    override fun getMetricAverage(type: WorkoutMetric): Int = when (type) {
        WorkoutMetric.POWER -> totalEnergy
        WorkoutMetric.CALORIES -> calories
        WorkoutMetric.RANK -> rank
        WorkoutMetric.RPM -> avgRpm
        WorkoutMetric.WATTS -> avgPower
        else -> distance
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(highRpm)
        out.writeInt(totalEnergy)
        out.writeInt(avgRpm)
        out.writeInt(ftp)
        out.writeInt(distance)
        // The entry is written inline with no presence flag, so it must be non-null, and
        // ScheduleEntry.CREATOR must consume exactly what this call writes.
        scheduleEntry.writeToParcel(out, flags)
        out.writeInt(rank)
        out.writeInt(highPower)
        out.writeInt(avgPower)
        out.writeInt(powerIq)
        out.writeInt(calories)
    }

    companion object CREATOR : Parcelable.Creator<CyclingClassStatsItem> {
        override fun createFromParcel(parcel: Parcel) = CyclingClassStatsItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ScheduleEntry.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CyclingClassStatsItem>(size)
    }
}

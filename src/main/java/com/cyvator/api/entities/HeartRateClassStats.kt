/*
 * Holds one class's heart-rate results together with its schedule entry, and answers metric
 * lookups for the ScheduleSource interface. getMetricValue prefers peak readings for heart rate
 * and falls back to getMetricAverage. getMetricAverage maps each supported metric to a stored
 * field or, for duration, to the schedule entry's length. writeToParcel and CREATOR share one
 * field order: lists are written as a count followed by their items, and the schedule entry is
 * appended last.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.response.ScheduleEntry

import fitness.model.ScheduleSource
import fitness.model.WorkoutMetric

data class HeartRateClassStats(
    @SerializedName("avg_hr") private val avgHeartRate: Int,
    @SerializedName("avg_hr_percent") private val avgHeartRatePercent: Int,
    @SerializedName("high_hr") private val highHeartRate: Int,
    @SerializedName("high_hr_percent") private val highHeartRatePercent: Int,
    @SerializedName("max_hr") private val maxHeartRate: Int,
    @SerializedName("calories") private val calories: Int,
    @SerializedName("iq_points") private val iqPoints: Int,
    @SerializedName("zones") private val zones: List<Int>,
    @SerializedName("zone_times") val zoneTimes: List<Int>,
    @SerializedName("schedule_entry") override val scheduleEntry: ScheduleEntry

) : ScheduleSource, Parcelable {

    /**
     * Only HEART_RATE and HEART_RATE_PERCENT return the high values here; every other metric,
     * including MAX_HEART_RATE, is answered by getMetricAverage.
     */
    override fun getMetricValue(type: WorkoutMetric) = when (type) {
        WorkoutMetric.HEART_RATE -> highHeartRate
        WorkoutMetric.HEART_RATE_PERCENT -> highHeartRatePercent
        else -> getMetricAverage(type)
    }

    /**
     * Metrics with no matching field yield 0 rather than failing.
     */
    override fun getMetricAverage(type: WorkoutMetric) = when (type) {
        WorkoutMetric.IQ_POINTS -> iqPoints
        WorkoutMetric.CALORIES -> calories
        // Duration is in whole seconds: a class from 10:00 to 10:45 spans 2,700,000 ms, giving
        // 2700.
        WorkoutMetric.DURATION -> (scheduleEntry.endsAt.millis - scheduleEntry.startsAt.millis).div(1000).toInt()
        WorkoutMetric.HEART_RATE -> avgHeartRate
        WorkoutMetric.MAX_HEART_RATE -> maxHeartRate
        WorkoutMetric.HEART_RATE_PERCENT -> avgHeartRatePercent
        else -> 0
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(avgHeartRate)
        out.writeInt(avgHeartRatePercent)
        out.writeInt(highHeartRate)
        out.writeInt(highHeartRatePercent)
        out.writeInt(maxHeartRate)
        out.writeInt(calories)
        out.writeInt(iqPoints)
        out.writeInt(zones.size)
        zones.forEach { out.writeInt(it) }
        out.writeInt(zoneTimes.size)
        zoneTimes.forEach { out.writeInt(it) }
        // The schedule entry is written without a presence flag, so the reader always parses one
        // after the zone times.
        scheduleEntry.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRateClassStats> = object : Parcelable.Creator<HeartRateClassStats> {
            override fun createFromParcel(inp: Parcel): HeartRateClassStats {
                val avgHeartRate = inp.readInt()
                val avgHeartRatePercent = inp.readInt()
                val highHeartRate = inp.readInt()
                val highHeartRatePercent = inp.readInt()
                val maxHeartRate = inp.readInt()
                val calories = inp.readInt()
                val iqPoints = inp.readInt()
                val zones = mutableListOf<Int>()
                (0 until inp.readInt()).forEach { zones.add(inp.readInt()) }
                val zoneTimes = mutableListOf<Int>()
                (0 until inp.readInt()).forEach { zoneTimes.add(inp.readInt()) }
                return HeartRateClassStats(avgHeartRate, avgHeartRatePercent, highHeartRate,
                        highHeartRatePercent, maxHeartRate, calories, iqPoints, zones, zoneTimes,
                        ScheduleEntry.CREATOR.createFromParcel(inp))
            }
            override fun newArray(size: Int) = arrayOfNulls<HeartRateClassStats>(size)
        }
    }
}

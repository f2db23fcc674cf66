/*
 * Holds one class's rowing stats, read from JSON through the Gson field names, and serves them as
 * metrics through ScheduleSource. It also writes them to and rebuilds them from an Android Parcel.
 * writeToParcel and ClassStatsItemCreator must keep the same field order, with the nested
 * ScheduleEntry written between distance and highPower.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.response.ScheduleEntry
import fitness.model.ScheduleSource
import fitness.model.WorkoutMetric

data class RowingClassStatsItem(
    @SerializedName("high_rpm")
    private val highRpm:        Int,
    @SerializedName("total_energy")
    private val totalEnergy:    Int,
    @SerializedName("high_pace")
    private val highPace:       Int,
    @SerializedName("avg_rpm")
    private val avgRpm:         Int,
    @SerializedName("avg_pace")
    private val avgPace:        Int,
    @SerializedName("distance")
    private val distance:       Int,
    @SerializedName("schedule_entry")
    override val scheduleEntry:  ScheduleEntry,
    @SerializedName("high_power")
    private val highPower:      Int,
    @SerializedName("avg_power")
    private val avgPower:       Int,
    @SerializedName("power_iq")
    private val powerIq:        Int,
    @SerializedName("calories")
    private val calories:       Int
) : ScheduleSource, Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RowingClassStatsItem> = ClassStatsItemCreator()
    }


    /**
     * Delegates to getMetricAverage, so for this type a metric's value and its average are the
     * same number.
     */
    override fun getMetricValue(type: WorkoutMetric): Int {
        return getMetricAverage(type)
    }
    override fun getMetricAverage(type: WorkoutMetric): Int {
        // Any metric not listed here, whatever it is, returns distance. highRpm, totalEnergy,
        // avgRpm, highPower and powerIq are never returned here and only travel through the
        // parcel.
        return when (type)  {
            WorkoutMetric.POWER     -> avgPower
            WorkoutMetric.CALORIES  -> calories
            WorkoutMetric.PACE_AVG  -> avgPace
            WorkoutMetric.PACE_BEST -> highPace
            else                    -> distance
        }
    }

    override fun describeContents()                     = 0
    /**
     * Fields are written in constructor declaration order so that the positional constructor call
     * in createFromParcel reads each int back into the right slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(highRpm)
        out.writeInt(totalEnergy)
        out.writeInt(highPace)
        out.writeInt(avgRpm)
        out.writeInt(avgPace)
        out.writeInt(distance)
        // The nested entry writes itself at this point in the stream, so the reader must call
        // ScheduleEntry.CREATOR at exactly this position.
        scheduleEntry.writeToParcel(out, flags)
        out.writeInt(highPower)
        out.writeInt(avgPower)
        out.writeInt(powerIq)
        out.writeInt(calories)
    }

    class ClassStatsItemCreator : Parcelable.Creator<RowingClassStatsItem> {
        override fun createFromParcel(parcel: Parcel): RowingClassStatsItem {
            return with(parcel) {
                // The arguments are positional: reordering the constructor parameters or the
                // writes would shift every later int without any error.
                RowingClassStatsItem(
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    ScheduleEntry.CREATOR.createFromParcel(parcel),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<RowingClassStatsItem?> {
            return arrayOfNulls(size)
        }
    }
}

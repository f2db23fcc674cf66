/*
 * Holds four summary integers for rowing. Every parameter defaults to 0, which also gives the
 * class a no-argument constructor. The four values are parceled as ints in declaration order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RowingSummaryStats(
    @SerializedName("high_pace")
    private val highPace:          Int = 0,
    @SerializedName("avg_pace")
    private val avgPace:           Int = 0,
    @SerializedName("distance")
    private val distance:          Int = 0,
    @SerializedName("avg_power")
    private val avgPower:          Int = 0
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RowingSummaryStats> = SummaryStatsCreator()
    }

    /**
     * distance is the only value exposed outside the parcel.
     */
    fun getDistance() = distance

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(highPace)
        out.writeInt(avgPace)
        out.writeInt(distance)
        out.writeInt(avgPower)
    }

    class SummaryStatsCreator : Parcelable.Creator<RowingSummaryStats> {
        override fun createFromParcel(parcel: Parcel): RowingSummaryStats {
            with(parcel) {
                // Kotlin evaluates named arguments in the order they are written here, so this
                // order must match the writes in writeToParcel.
                return RowingSummaryStats(
                    highPace = readInt(),
                    avgPace  = readInt(),
                    distance = readInt(),
                    avgPower = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<RowingSummaryStats?> {
            return arrayOfNulls(size)
        }
    }
}

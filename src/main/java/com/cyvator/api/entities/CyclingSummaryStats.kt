/*
 * Holds aggregate cycling totals and averages. Each value defaults to 0, so it can be built
 * without arguments, and it is parcelled as four ints in declaration order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CyclingSummaryStats(
        @SerializedName("total_energy") val totalEnergy: Int = 0,
        @SerializedName("avg_rpm") val avgRpm: Int = 0,
        @SerializedName("distance") val distance: Int = 0,
        @SerializedName("avg_power") val avgPower: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalEnergy)
        out.writeInt(avgRpm)
        out.writeInt(distance)
        out.writeInt(avgPower)
    }

    companion object CREATOR : Parcelable.Creator<CyclingSummaryStats> {
        /**
         * Reads in the order writeToParcel wrote: totalEnergy, avgRpm, distance, avgPower. Because
         * all four are ints, swapping the order on either side would mix up the values without any
         * error.
         */
        override fun createFromParcel(parcel: Parcel) = CyclingSummaryStats(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CyclingSummaryStats>(size)
    }
}

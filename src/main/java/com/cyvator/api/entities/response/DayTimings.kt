/*
 * Holds one day's name and its opening ranges, each kept as a list of 24-hour time strings.
 * formatHours turns those ranges into 12-hour text for display. For parceling, the day comes
 * first, then the number of ranges, then each range as a string list.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import time.format.TimeFormats

data class DayTimings(
        @SerializedName("day") val day: String,
        @SerializedName("hours") val hours: List<List<String>>
) : Parcelable {

    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            mutableListOf<List<String>>().apply {
                // Each range is read into a fresh list, one per count that writeToParcel wrote
                // before the ranges.
                repeat(parcel.readInt()) {
                    add(mutableListOf<String>().apply {
                        parcel.readStringList(this)
                    })
                }
            })

    /**
     * The result joins the ranges with two tabs, so two ranges give "a - b\t\tc - d" and an empty
     * hours list gives "". An inner list with fewer than two items throws, and so does a time that
     * does not match twentyFourHourFormat.
     */
    fun formatHours(): String {
        // Each entry holds a start and end time, re-printed as "start - end"
        return hours.joinToString(separator = "\t\t") { range ->
            val formats = TimeFormats
            "${formats.twelveHourFormat.print(DateTime.parse(range[0], formats.twentyFourHourFormat))} - " +
                    formats.twelveHourFormat.print(DateTime.parse(range[1], formats.twentyFourHourFormat))
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        // The range count must come before the lists, because the constructor loops over it.
        parcel.writeInt(hours.size)
        hours.forEach(parcel::writeStringList)
    }
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DayTimings> {
        override fun createFromParcel(parcel: Parcel): DayTimings {
            return DayTimings(parcel)
        }

        override fun newArray(size: Int): Array<DayTimings?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries a Gson-mapped list of DayTimings and flattens it into a Parcel as a count followed by
 * each entry's own parcel data. OpeningHoursCreator rebuilds it by reading the count and then that
 * many DayTimings in the same order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OpeningHours(
        @SerializedName("timings")
        val timings: List<DayTimings>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // The size prefix tells the creator how many entries to consume; an empty list writes just
        // 0 and reads back as an empty list.
        out.writeInt(timings.size)
        timings.forEach { it.writeToParcel(out, i) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHours> = OpeningHoursCreator()
    }

    class OpeningHoursCreator : Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel): OpeningHours {
            val timings = mutableListOf<DayTimings>()
            val timingsSize = parcel.readInt()
            repeat(timingsSize) { timings.add(DayTimings.CREATOR.createFromParcel(parcel)) }
            return OpeningHours(timings)
        }

        override fun newArray(i: Int): Array<OpeningHours?> = arrayOfNulls(i)
    }
}

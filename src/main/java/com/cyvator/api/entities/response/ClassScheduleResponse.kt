/*
 * Holds a class schedule reply, with its schedule entries and studio locations, so it can be
 * passed between Android components in a Parcel. Gson fills the two lists by the named keys. For
 * each list in turn, writeToParcel writes its size and then each element. The private constructor
 * reads the same pieces back in that order, so the two methods must change together.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio

data class ClassScheduleResponse(
        @SerializedName("schedule_entries") val scheduleEntries: List<ScheduleEntry>,
        @SerializedName("locations") val locations: List<Studio>
) : Parcelable {

    private constructor(parcel: Parcel) : this(
            mutableListOf<ScheduleEntry>().apply {
                // The count written just before the entries sets how many entries are rebuilt, so
                // a zero count gives an empty list.
                repeat(parcel.readInt()) {
                    add(ScheduleEntry.CREATOR.createFromParcel(parcel))
                }
            },
            mutableListOf<Studio>().apply {
                repeat(parcel.readInt()) {
                    add(Studio.CREATOR.createFromParcel(parcel))
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Entries are written before locations because the constructor reads them in that order.
        parcel.writeInt(scheduleEntries.size)
        scheduleEntries.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(locations.size)
        locations.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClassScheduleResponse> {
        override fun createFromParcel(parcel: Parcel): ClassScheduleResponse {
            return ClassScheduleResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClassScheduleResponse?> {
            return arrayOfNulls(size)
        }
    }

}

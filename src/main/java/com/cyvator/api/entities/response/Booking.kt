/*
 * A class booking as Gson reads it from the API and as it crosses parcels, where status, class and
 * room each write their own fields inline.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room
import com.google.gson.annotations.SerializedName

/**
 * A member's booking of a class: its status, the class (schedule entry) and, for classes with
 * spots, the room and the seat taken.
 */
data class Booking(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: BookingStatus,
    @SerializedName("schedule_entry") val scheduleEntry: ScheduleEntry,
    @SerializedName("room") val room: Room? = null,
    @SerializedName("seat_id") val seatId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        status.writeToParcel(out, flags)
        scheduleEntry.writeToParcel(out, flags)
        // A 0/1 marker comes before the optional room so the reader knows whether room fields
        // follow; without it, a null room would shift every later read.
        out.writeInt(if (room == null) 0 else 1)
        room?.writeToParcel(out, flags)
        out.writeString(seatId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Booking> = object : Parcelable.Creator<Booking> {
            // Reads mirror the writes exactly: id, status, schedule entry, room flag and room,
            // then seatId, which may read back as null.
            override fun createFromParcel(parcel: Parcel) = Booking(
                parcel.readString()!!,
                BookingStatus.CREATOR.createFromParcel(parcel),
                ScheduleEntry.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Room.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Booking>(size)
        }
    }
}

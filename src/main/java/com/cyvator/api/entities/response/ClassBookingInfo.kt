/*
 * Describes whether a class can be booked: a status, the schedule entry, a reason code, two flags
 * and an optional message. Gson reads these from JSON, and they are copied through a Parcel as
 * three nested objects, two ints and a string, in that order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.BookingStatus

data class ClassBookingInfo(
    @SerializedName("status")
    val status: BookingStatus,
    @SerializedName("schedule_entry")
    val scheduleEntry: ScheduleEntry,
    @SerializedName("code")
    val code: ClassBookingInfoCode,
    @SerializedName("can_book")
    val canBook: Boolean,
    @SerializedName("is_in_booking_group")
    val isInBookingGroup: Boolean,
    @SerializedName("message")
    val message: String?
) : Parcelable {
    /**
     * Any nonzero int reads back as true, so the 1 or 0 written below round-trips exactly. A null
     * message written by writeString comes back as null from readString.
     */
    constructor(parcel: Parcel) : this(
        BookingStatus.CREATOR.createFromParcel(parcel),
        ScheduleEntry.CREATOR.createFromParcel(parcel),
        ClassBookingInfoCode.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status.writeToParcel(parcel, flags)
        scheduleEntry.writeToParcel(parcel, flags)
        code.writeToParcel(parcel, flags)
        // Each flag is stored as an int, with 1 for true and 0 for false.
        parcel.writeInt(if (canBook) 1 else 0)
        parcel.writeInt(if (isInBookingGroup) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassBookingInfo> {
        override fun createFromParcel(parcel: Parcel): ClassBookingInfo {
            return ClassBookingInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClassBookingInfo?> {
            return arrayOfNulls(size)
        }
    }
}

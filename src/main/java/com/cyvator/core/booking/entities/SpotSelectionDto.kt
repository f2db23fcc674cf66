/*
 * Carries what a spot selection screen needs about one class: its details and room, whether an
 * existing or waitlisted booking is being changed, and the currently booked seat and booking ids.
 * It is Parcelable so it can travel in Android intents or bundles, and writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.cyvator.core.booking.entities

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.Room
import com.cyvator.core.classes.entities.ClassDetailDto

data class SpotSelectionDto(val classDetails: ClassDetailDto,
                            val room: Room,
                            val updatingBooking: Boolean = false,
                            val bookingFromWaitlist: Boolean = false,
                            val bookedSeatId: String? = null,
                            val bookingSeatLabel: String? = null,
                            val bookingId: String? = null): Parcelable {

    companion object CREATOR : Parcelable.Creator<SpotSelectionDto> {
        override fun createFromParcel(parcel: Parcel): SpotSelectionDto {
            // Room is read with this class's class loader to resolve the type name that
            // writeParcelable stored; the !! throws if the parcel held null.
            return SpotSelectionDto(
                ClassDetailDto.createFromParcel(parcel),
                parcel.readParcelable(SpotSelectionDto::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SpotSelectionDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            classDetails.writeToParcel(out, flags)
            // writeParcelable records the room's class name ahead of its data so readParcelable
            // can find the right creator.
            writeParcelable(room, flags)
            writeInt(if (updatingBooking) 1 else 0)
            writeInt(if (bookingFromWaitlist) 1 else 0)
            // The three ids may be null; writeString and readString carry null through unchanged.
            writeString(bookedSeatId)
            writeString(bookingSeatLabel)
            writeString(bookingId)
        }

    }
}

/*
 * Represents one scheduled class booking, with its status, timing text and optional waitlist and
 * booking details, and exposes it to the home screen through the ScheduledItem interface.
 * getStartTime and getLabel take their values from classDetails. Parceling writes classDetails,
 * status name, timings, spot flag, the two nullable waitlist ints and bookingId in that order, and
 * CREATOR reads them back in the same sequence.
 */
package com.cyvator.core.booking.entities

import android.os.Parcel
import android.os.Parcelable
import app.booking7.HomeModule
import app.studio2.BookingStatus2 as BookingStatus
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.studio.StudioDto
import org.joda.time.DateTime

data class ScheduleItem(val classDetails: ClassDetailDto,
                        val status: BookingStatus,
                        val timings: String,
                        val isSpotType: Boolean = false,
                        val waitlistPosition: Int? = null,
                        val waitlistSize: Int? = null,
                        val bookingId: String? = null
): Parcelable, HomeModule.BookingModule.ScheduledItem {

    override fun getStartTime(): DateTime {
        return classDetails.startsAt.toDateTime()
    }

    /**
     * A null clubreadyId becomes an empty label instead of null.
     */
    override fun getLabel(): String {
        return classDetails.clubreadyId.orEmpty()
    }

    val studio: StudioDto
        get() = classDetails.studio

    companion object CREATOR: Parcelable.Creator<ScheduleItem> {
        override fun createFromParcel(parcel: Parcel): ScheduleItem {
            // Arguments are evaluated left to right, which keeps the reads in write order; each
            // nullable int is a presence flag, followed by the value only when the flag is
            // nonzero. Status is restored by enum name, so valueOf throws IllegalArgumentException
            // for a name the enum lacks.
            return ScheduleItem(
                ClassDetailDto.createFromParcel(parcel),
                BookingStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            classDetails.writeToParcel(this, flags)
            writeString(status.name)
            writeString(timings)
            writeInt(if (isSpotType) 1 else 0)
            // A 0 marks null; otherwise 1 is written and then the value, so position 3 writes 1
            // then 3, while null writes just 0.
            if (waitlistPosition == null) writeInt(0) else {
                writeInt(1)
                writeInt(waitlistPosition)
            }
            if (waitlistSize == null) writeInt(0) else {
                writeInt(1)
                writeInt(waitlistSize)
            }
            writeString(bookingId)
        }

    }
}

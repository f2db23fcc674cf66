/*
 * Represents a booked group class or private session as one of two sealed variants sharing
 * schedule, studio, instructor and cancellation fields. Each variant flattens itself into an
 * Android Parcel field by field, and its CREATOR reads the fields back in exactly the same order,
 * so the writer and reader must always change together. The helpers at the bottom view the stored
 * start and end instants in the time zone named by the studio's timezone, for date grouping and
 * display text.
 */
package com.cyvator.core.booking.entities

import android.os.Parcel
import android.os.Parcelable
import app.studio2.BookingStatus2
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.ServiceDuration
import com.cyvator.core.formatTimeRange
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Because the class is sealed, a when over a BookingDto is exhaustive with just GroupBooking and
 * PrivateBooking, and each of them supplies its own Parcelable implementation.
 */
sealed class BookingDto : Parcelable {
    abstract val bookingId: String
    abstract val title: String?

    /**
     * Booking status
     */
    abstract val status: BookingStatus2
    abstract val startsAt: DateTime
    abstract val endsAt: DateTime
    abstract val location: Studio

    /**
     * After this time, user can cancel without penalty
     */
    abstract val freeCancelUntil: DateTime?
    abstract val instructor: InstructorsItem?
    abstract val clubreadyId: String
    abstract val scheduleId: String
    abstract val durationId: String?
    abstract val classCategoryId: String?
    abstract val classCategoryName: String?
    abstract val scheduleEntry: ScheduleEntry

    /**
     * Group variant: adds a check-in window, an optional seat and class type, and waitlist and
     * spot flags on top of the shared fields.
     */
    data class GroupBooking constructor(
        override val bookingId: String,
        override val title: String?,
        override val status: BookingStatus2,
        override val startsAt: DateTime,
        override val endsAt: DateTime,
        override val location: Studio,
        val checkInFrom: DateTime?,
        val checkInUntil: DateTime?,
        override val freeCancelUntil: DateTime?,
        override val instructor: InstructorsItem?,
        override val clubreadyId: String,
        override val scheduleId: String,
        override val durationId: String?,
        override val classCategoryId: String?,
        override val classCategoryName: String?,
        override val scheduleEntry: ScheduleEntry,
        val seatId: String?,
        val classTypeId: String?,
        val hasWaitlist: Boolean,
        val isSpotType: Boolean,
    ) : BookingDto() {

        /**
         * The order here is the wire format: createFromParcel reads the same fields in the same
         * sequence, and any mismatch shifts every later field. Status travels as its enum name, so
         * renaming a BookingStatus2 constant makes valueOf throw IllegalArgumentException when an
         * old parcel is read. Nullable strings, DateTimes and parcelables may be written as null
         * and are read back as null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(bookingId)
            out.writeString(title)
            out.writeString(status.name)
            out.writeSerializable(startsAt)
            out.writeSerializable(endsAt)
            out.writeParcelable(location, flags)
            out.writeSerializable(checkInFrom)
            out.writeSerializable(checkInUntil)
            out.writeSerializable(freeCancelUntil)
            out.writeParcelable(instructor, flags)
            out.writeString(clubreadyId)
            out.writeString(scheduleId)
            out.writeString(durationId)
            out.writeString(classCategoryId)
            out.writeString(classCategoryName)
            out.writeParcelable(scheduleEntry, flags)
            out.writeString(seatId)
            out.writeString(classTypeId)
            // Booleans are encoded as 1 or 0, and the reader treats any nonzero int as true.
            out.writeInt(if (hasWaitlist) 1 else 0)
            out.writeInt(if (isSpotType) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GroupBooking> {
                // Non-null fields are read with !! or a non-null cast, so a null in those
                // positions throws here instead of producing a half-built booking.
                override fun createFromParcel(parcel: Parcel) = GroupBooking(
                    bookingId = parcel.readString()!!,
                    title = parcel.readString(),
                    status = BookingStatus2.valueOf(parcel.readString()!!),
                    startsAt = parcel.readSerializable() as DateTime,
                    endsAt = parcel.readSerializable() as DateTime,
                    location = parcel.readParcelable(GroupBooking::class.java.classLoader)!!,
                    checkInFrom = parcel.readSerializable() as DateTime?,
                    checkInUntil = parcel.readSerializable() as DateTime?,
                    freeCancelUntil = parcel.readSerializable() as DateTime?,
                    instructor = parcel.readParcelable(GroupBooking::class.java.classLoader),
                    clubreadyId = parcel.readString()!!,
                    scheduleId = parcel.readString()!!,
                    durationId = parcel.readString(),
                    classCategoryId = parcel.readString(),
                    classCategoryName = parcel.readString(),
                    scheduleEntry = parcel.readParcelable(GroupBooking::class.java.classLoader)!!,
                    seatId = parcel.readString(),
                    classTypeId = parcel.readString(),
                    hasWaitlist = parcel.readInt() != 0,
                    isSpotType = parcel.readInt() != 0,
                )

                override fun newArray(size: Int) = arrayOfNulls<GroupBooking>(size)
            }
        }
    }

    /**
     * Private variant: unlike GroupBooking, title is non-null here, and it adds an integer
     * duration and the chosen ServiceDuration.
     */
    data class PrivateBooking constructor(
        override val bookingId: String,
        override val title: String,
        override val status: BookingStatus2,
        override val startsAt: DateTime,
        override val endsAt: DateTime,
        override val location: Studio,
        val checkInFrom: DateTime?,
        val checkInUntil: DateTime?,
        override val freeCancelUntil: DateTime?,
        override val instructor: InstructorsItem?,
        override val clubreadyId: String,
        override val scheduleId: String,
        override val durationId: String?,
        override val classCategoryId: String?,
        override val classCategoryName: String?,
        override val scheduleEntry: ScheduleEntry,
        val duration: Int,
        val serviceDuration: ServiceDuration,
    ) : BookingDto() {

        /**
         * Matches GroupBooking's layout through scheduleEntry, then writes duration and
         * serviceDuration instead of the seat and flag fields. The two layouts are therefore not
         * interchangeable, and a parcel must be read by the CREATOR of the class that wrote it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(bookingId)
            out.writeString(title)
            out.writeString(status.name)
            out.writeSerializable(startsAt)
            out.writeSerializable(endsAt)
            out.writeParcelable(location, flags)
            out.writeSerializable(checkInFrom)
            out.writeSerializable(checkInUntil)
            out.writeSerializable(freeCancelUntil)
            out.writeParcelable(instructor, flags)
            out.writeString(clubreadyId)
            out.writeString(scheduleId)
            out.writeString(durationId)
            out.writeString(classCategoryId)
            out.writeString(classCategoryName)
            out.writeParcelable(scheduleEntry, flags)
            out.writeInt(duration)
            out.writeParcelable(serviceDuration, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PrivateBooking> {
                // title is read with !!, matching its non-null type in this variant.
                override fun createFromParcel(parcel: Parcel) = PrivateBooking(
                    bookingId = parcel.readString()!!,
                    title = parcel.readString()!!,
                    status = BookingStatus2.valueOf(parcel.readString()!!),
                    startsAt = parcel.readSerializable() as DateTime,
                    endsAt = parcel.readSerializable() as DateTime,
                    location = parcel.readParcelable(PrivateBooking::class.java.classLoader)!!,
                    checkInFrom = parcel.readSerializable() as DateTime?,
                    checkInUntil = parcel.readSerializable() as DateTime?,
                    freeCancelUntil = parcel.readSerializable() as DateTime?,
                    instructor = parcel.readParcelable(PrivateBooking::class.java.classLoader),
                    clubreadyId = parcel.readString()!!,
                    scheduleId = parcel.readString()!!,
                    durationId = parcel.readString(),
                    classCategoryId = parcel.readString(),
                    classCategoryName = parcel.readString(),
                    scheduleEntry = parcel.readParcelable(PrivateBooking::class.java.classLoader)!!,
                    duration = parcel.readInt(),
                    serviceDuration = parcel.readParcelable(PrivateBooking::class.java.classLoader)!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<PrivateBooking>(size)
            }
        }
    }

    /**
     * Gives the calendar day at the studio, which can differ from the UTC day. For example, an
     * instant at 02:00 UTC viewed in a zone at UTC-8 falls at 18:00 on the previous date.
     * DateTimeZone.forID throws IllegalArgumentException for an unrecognised zone ID.
     */
    fun startLocalDate(): LocalDate {
        return startsAt.withZone(DateTimeZone.forID(location.timezone)).toLocalDate()
    }

    /**
     * The pattern yields an abbreviated weekday and month, the day, the year, then 12-hour time
     * with AM/PM, followed by the zone's display name. The name is looked up for the current
     * instant through DateTimeUtils, so a clock fixed in tests also fixes the name.
     */
    fun formatStartsAt(): String {
        val timeZone = DateTimeZone.forID(location.timezone)
        val timeZoneName = timeZone.getName(DateTimeUtils.currentTimeMillis())
        return "${startsAt.withZone(timeZone).toString("E MMM d yyyy - h:mm a")} $timeZoneName"
    }

    /**
     * The studio zone is passed so that formatTimeRange renders both ends of the range in studio
     * local time rather than the device zone.
     */
    fun formatSchedule(): String {
        val timeZone = DateTimeZone.forID(location.timezone)
        return formatTimeRange(timeZone, startsAt, endsAt)
    }
}

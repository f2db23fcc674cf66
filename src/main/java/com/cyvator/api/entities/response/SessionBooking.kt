/*
 * Holds one booked session as decoded by Gson from JSON, with times as Joda DateTime values, and
 * makes it Parcelable. writeToParcel and the Parcel constructor share one field order that mixes
 * plain strings and ints, Java serialization for DateTime values, nested Parcelable writes, and a
 * presence flag for the optional service type. getSlotKey and getServiceDuration derive values
 * from the stored fields without changing state.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Studio
import org.joda.time.DateTime

data class SessionBooking(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("status") val bookingStatus: BookingStatus,
    @SerializedName("clubready_id") val clubreadyId: String,
    @SerializedName("service_name") val serviceName: String,
    @SerializedName("location_id") val locationId: String,
    @SerializedName("clubready_service_id") val clubreadyServiceId: String,
    @SerializedName("clubready_session_size_id") val durationId: String,
    @SerializedName("booked_at") val bookedAt: DateTime,
    @SerializedName("duration_minutes") val durationMinutes: Int,
    @SerializedName("ends_at") val endsAt: DateTime,
    @SerializedName("starts_at") val startsAt: DateTime,
    @SerializedName("free_cancel_until") val freeCancelUntil: DateTime?,
    @SerializedName("service_type") val serviceType: ServiceType?,
    @SerializedName("instructor") val instructor: InstructorsItem,
    @SerializedName("check_in_from") val checkInFrom: DateTime?,
    @SerializedName("check_in_until") val checkInUntil: DateTime?,
    @SerializedName("schedule_entry") val scheduleEntry: ScheduleEntry,
    @SerializedName("location") val location: Studio
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        BookingStatus.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as DateTime,
        parcel.readInt(),
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime?,
        when (parcel.readInt()) {
            // Flag 0 marks a null serviceType; otherwise the full ServiceType record follows.
            0 -> null
            else -> ServiceType.CREATOR.createFromParcel(parcel)
        },
        InstructorsItem.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?,
        ScheduleEntry.CREATOR.createFromParcel(parcel),
        Studio.CREATOR.createFromParcel(parcel)
    ) {
    }

    // instructor, session size and start time identify the booked slot
    fun getSlotKey(): String = "${instructor.id}-$durationId-${startsAt.millis}"

    /**
     * Repackages durationId and durationMinutes as a ServiceDuration, building a new object on
     * each call.
     */
    fun getServiceDuration(): ServiceDuration {
        return ServiceDuration(durationId, durationMinutes)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        bookingStatus.writeToParcel(parcel, flags)
        parcel.writeString(clubreadyId)
        parcel.writeString(serviceName)
        parcel.writeString(locationId)
        parcel.writeString(clubreadyServiceId)
        parcel.writeString(durationId)
        parcel.writeSerializable(bookedAt)
        parcel.writeInt(durationMinutes)
        parcel.writeSerializable(endsAt)
        parcel.writeSerializable(startsAt)
        // writeSerializable accepts null, so freeCancelUntil, checkInFrom and checkInUntil need no
        // separate presence flag, unlike serviceType.
        parcel.writeSerializable(freeCancelUntil)
        // writeToParcel cannot be called on a null serviceType, so a 1 or 0 flag precedes it. For
        // example, a null type writes only 0, and the reader then moves straight on to the
        // instructor.
        if (serviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceType.writeToParcel(parcel, flags)
        }
        instructor.writeToParcel(parcel, flags)
        parcel.writeSerializable(checkInFrom)
        parcel.writeSerializable(checkInUntil)
        scheduleEntry.writeToParcel(parcel, flags)
        location.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SessionBooking> {
        override fun createFromParcel(parcel: Parcel): SessionBooking {
            return SessionBooking(parcel)
        }

        override fun newArray(size: Int): Array<SessionBooking?> {
            return arrayOfNulls(size)
        }
    }
}

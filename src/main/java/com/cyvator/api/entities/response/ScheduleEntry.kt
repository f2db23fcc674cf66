/*
 * ScheduleEntry holds one scheduled class occurrence that Gson fills from JSON using the
 * @SerializedName keys. It works out local dates and times by converting its UTC-agnostic DateTime
 * instants into the timezone of its Studio location. It also flattens itself into an Android
 * Parcel and is rebuilt by CREATOR, so writeToParcel and ScheduleEntryCreator must read and write
 * fields in exactly the same order. Nullable Int, Boolean and nested parcelable fields are written
 * as a 0/1 presence flag followed by the value only when the flag is 1.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import time.format.TimeFormats

data class ScheduleEntry(
    @SerializedName("type")
    val type: ScheduleEntryType,

    @SerializedName("room_id")
    val roomId: String?,

    @SerializedName("clubready_id")
    val clubreadyId: String,

    @SerializedName("clubready_class_type_id")
    val classTypeId: String,

    @SerializedName("clubready_name")
    val classTypeName: String?,

    @SerializedName("starts_at")
    val startsAt: DateTime,

    @SerializedName("booking_url")
    val bookingUrl: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("free_spots")
    val freeSpots: Int,

    @SerializedName("is_full")
    val isClassFull: Boolean?,

    @SerializedName("capacity")
    val capacity: Int,

    @SerializedName("class_category")
    val classCategory: ClassCategorySummary?,

    @SerializedName("instructor")
    val instructor: InstructorsItem?,

    @SerializedName("has_waitlist")
    val hasWaitlist: Boolean,

    @SerializedName("waitlist_size")
    val waitlistSize: Int,

    @SerializedName("waitlist_position")
    val waitlistPosition: Int?,

    @SerializedName("location_id")
    val locationId: String,

    @SerializedName("location")
    var location: Studio,

    @SerializedName("id")
    val id: String,

    @SerializedName("ends_at")
    val endsAt: DateTime,

    @SerializedName("free_cancel_until")
    val freeCancelUntil: DateTime?,

    @SerializedName("waitlist_until")
    val waitlistUntil: DateTime?,

    @SerializedName("spotify_playlist_url")
    val spotifyPlaylistUrl: String?,

    @SerializedName("location_type")
    val locationType: String?,

    @SerializedName("check_in_from")
    val checkInFrom: DateTime?,

    @SerializedName("check_in_until")
    val checkInUntil: DateTime?,

    @SerializedName("cancellable")
    val cancellable: Boolean? = null
) : Parcelable {

    // Falls back to the free spot count when is_full is absent
    val isFull: Boolean
        get() = isClassFull ?: (freeSpots == 0)

    // Converting to the studio zone before taking the date matters near midnight: 02:00 UTC in a
    // zone five hours behind is 21:00 on the previous day, so the returned date is one day
    // earlier. DateTimeZone.forID throws IllegalArgumentException for an unrecognised zone ID.
    fun getStartDate() : LocalDate {
        val dateTimeZone = DateTimeZone.forID(location.timezone)

        val startDate = startsAt.withZone(dateTimeZone)

        return startDate.toLocalDate()
    }

    // Joda's standardMinutes divides milliseconds by 60000 and truncates, so 45 minutes 30 seconds
    // yields 45; an endsAt before startsAt gives a negative count.
    val durationMinutes: Int get() {
        return Duration(startsAt, endsAt).standardMinutes.toInt()
    }

    // Printed in the studio's zone rather than the device's, so a user travelling elsewhere still
    // sees the studio's local clock time.
    val endTimeText: String get() {
        val dateTimeZone = DateTimeZone.forID(location.timezone)
        val endTime = endsAt.withZone(dateTimeZone)

        return TimeFormats.twelveHourFormat.print(endTime)
    }

    // Uses the same zone conversion as getStartDate, so the date and this time text describe the
    // same local moment.
    val startTimeText: String get() {
        val dateTimeZone = DateTimeZone.forID(location.timezone)
        val startTime = startsAt.withZone(dateTimeZone)

        return TimeFormats.twelveHourFormat.print(startTime)
    }

    /**
     *  Parcelable
     */

    override fun describeContents(): Int = 0

    // Any field added, removed or reordered here must be mirrored in
    // ScheduleEntryCreator.createFromParcel, or every later read takes the wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(roomId)
        out.writeString(clubreadyId)
        out.writeString(classTypeId)
        out.writeString(classTypeName)
        out.writeSerializable(startsAt)
        out.writeString(bookingUrl)
        out.writeString(description)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(freeSpots)

        // A null writes [0] and a value writes [1, flag], so false becomes [1, 0] and true becomes
        // [1, 1]; the reader pulls the second int only after seeing 1.
        if (isClassFull == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isClassFull) 1 else 0)
        }

        out.writeInt(capacity)

        // The presence flag lets the reader skip ClassCategorySummary.CREATOR entirely when there
        // was no category.
        if (classCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            classCategory.writeToParcel(out, flags)
        }

        if (instructor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            instructor.writeToParcel(out, flags)
        }

        out.writeInt(if (hasWaitlist) 1 else 0)
        out.writeInt(waitlistSize)

        if (waitlistPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(waitlistPosition)
        }

        out.writeString(locationId)
        // location is non-null, so it is written directly with no presence flag.
        location.writeToParcel(out, flags)
        out.writeString(id)
        out.writeSerializable(endsAt)
        // writeSerializable accepts null and readSerializable returns null for it, so these
        // optional DateTimes need no flag.
        out.writeSerializable(freeCancelUntil)
        out.writeSerializable(waitlistUntil)
        out.writeString(spotifyPlaylistUrl)
        out.writeString(locationType)
        out.writeSerializable(checkInFrom)
        out.writeSerializable(checkInUntil)
        // writeValue stores a type tag with the value, so a null cancellable round-trips as null
        // through readValue.
        out.writeValue(cancellable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleEntry> = ScheduleEntryCreator()
    }

    // Reads fields in the order writeToParcel wrote them; each `!!` throws NullPointerException if
    // the parcel holds null where the constructor needs a non-null String.
    class ScheduleEntryCreator : Parcelable.Creator<ScheduleEntry> {
        override fun createFromParcel(parcel: Parcel): ScheduleEntry {
            return ScheduleEntry(
                type = ScheduleEntryType.CREATOR.createFromParcel(parcel),
                roomId = parcel.readString(),
                clubreadyId = parcel.readString()!!,
                classTypeId = parcel.readString()!!,
                classTypeName = parcel.readString(),
                startsAt = parcel.readSerializable() as DateTime,
                bookingUrl = parcel.readString()!!,
                description = parcel.readString(),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                freeSpots = parcel.readInt(),
                isClassFull = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                capacity = parcel.readInt(),
                classCategory = if (parcel.readInt() == 0) null else ClassCategorySummary.CREATOR.createFromParcel(parcel),
                instructor = if (parcel.readInt() == 0) null else InstructorsItem.CREATOR.createFromParcel(parcel),
                hasWaitlist = (parcel.readInt() != 0),
                waitlistSize = parcel.readInt(),
                waitlistPosition = if (parcel.readInt() == 0) null else parcel.readInt(),
                locationId = parcel.readString()!!,
                location = Studio.CREATOR.createFromParcel(parcel),
                id = parcel.readString()!!,
                endsAt = parcel.readSerializable() as DateTime,
                freeCancelUntil = parcel.readSerializable() as DateTime?,
                waitlistUntil = parcel.readSerializable() as DateTime?,
                spotifyPlaylistUrl = parcel.readString(),
                locationType = parcel.readString(),
                checkInFrom = parcel.readSerializable() as DateTime?,
                checkInUntil = parcel.readSerializable() as DateTime?,
                cancellable = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            )
        }

        override fun newArray(size: Int): Array<ScheduleEntry?> = arrayOfNulls(size)
    }
}

/*
 * Carries the details of one scheduled class and lets them pass between Android components as a
 * Parcelable. The secondary constructor reads fields back in exactly the order writeToParcel
 * writes them, so any field added, removed or reordered must change both lists together. The
 * CREATOR companion sends unparceling to that constructor, and two computed properties build
 * display labels from the stored fields.
 */
package com.cyvator.core.classes.entities

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.entities.ParcelableDateTime
import com.cyvator.core.entities.ParcelableLocalDate
import com.cyvator.core.studio.StudioDto

data class ClassDetailDto(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val startTime: String,
    val startsAt: ParcelableDateTime,
    val endTime: String,
    val endsAt: ParcelableDateTime,
    val date: ParcelableLocalDate,
    val duration: Int,
    val description: String?,
    val type: String?,
    val typeId: String?,
    val category: String?,
    val categoryId: String?,
    val instructor: InstructorDto?,
    val studio: StudioDto,
    val headerImage: String?,
    val capacity: Int,
    val freeSpots: Int,
    val isFull: Boolean,
    val hasWaitList: Boolean,
    val waitListUntil: ParcelableDateTime,
    val clubreadyId: String?,
) : Parcelable {

    /**
     * Joins the two preformatted times, so "9:00 AM" and "10:00 AM" give "9:00 AM - 10:00 AM".
     */
    val timeRange: String
        get() = "$startTime - $endTime"

    /**
     * With a duration of 45 this yields the studio's display name followed by " • 45 MINS".
     */
    val studioAndDuration: String
        get() = "${studio.displayName} • $duration MINS"

    /**
     * Each read matches one write in writeToParcel, and the !! calls throw if a non-null field
     * comes back null. Instructor and studio are read inline through their own CREATORs, not
     * through readParcelable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable(ClassDetailDto::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(ClassDetailDto::class.java.classLoader)!!,
        parcel.readParcelable(ClassDetailDto::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else InstructorDto.CREATOR.createFromParcel(parcel) },
        StudioDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable(ClassDetailDto::class.java.classLoader)!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(subtitle)
        parcel.writeString(startTime)
        parcel.writeParcelable(startsAt, flags)
        parcel.writeString(endTime)
        parcel.writeParcelable(endsAt, flags)
        parcel.writeParcelable(date, flags)
        parcel.writeInt(duration)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(typeId)
        parcel.writeString(category)
        parcel.writeString(categoryId)
        // The 0/1 marker lets the constructor tell a missing instructor from one whose fields
        // follow inline; the studio gets no marker because it is never null.
        if (instructor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            instructor.writeToParcel(parcel, flags)
        }
        studio.writeToParcel(parcel, flags)
        parcel.writeString(headerImage)
        parcel.writeInt(capacity)
        parcel.writeInt(freeSpots)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isFull) 1 else 0)
        parcel.writeInt(if (hasWaitList) 1 else 0)
        parcel.writeParcelable(waitListUntil, flags)
        parcel.writeString(clubreadyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR, so the companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<ClassDetailDto> {
        override fun createFromParcel(parcel: Parcel): ClassDetailDto {
            return ClassDetailDto(parcel)
        }

        override fun newArray(size: Int): Array<ClassDetailDto?> {
            return arrayOfNulls(size)
        }
    }
}

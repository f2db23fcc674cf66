/*
 * Parcelable value holding one booking's summary: title, start and end both as ParcelableDateTime
 * and as display text, instructor, studio and spot. Equality and hashing cover all eight fields,
 * in the way a data class would. writeToParcel and createFromParcel must handle the fields in the
 * same order, because a Parcel is read back strictly in the order it was written.
 */
package com.cyvator.booking.wrappers

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.entities.ParcelableDateTime
import com.cyvator.core.studio.StudioDto

class BookingSummaryData(
    val title: String?,
    val startsAt:  ParcelableDateTime,
    val startTime: String,
    val endsAt: ParcelableDateTime,
    val endTime: String,
    val instructor: InstructorDto?,
    val studio: StudioDto,
    val spot: String?
): Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingSummaryData) return false

        if (title != other.title) return false
        if (startsAt != other.startsAt) return false
        if (startTime != other.startTime) return false
        if (endsAt != other.endsAt) return false
        if (endTime != other.endTime) return false
        if (instructor != other.instructor) return false
        if (studio != other.studio) return false
        if (spot != other.spot) return false

        return true
    }

    /**
     * Starts from the title hash, or 0 when the title is null, then for each later field
     * multiplies by 31 and adds that field's hash, with 0 for a null field. Because of this,
     * swapping two fields' values usually changes the result.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + startsAt.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endsAt.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (instructor?.hashCode() ?: 0)
        result = 31 * result + studio.hashCode()
        result = 31 * result + (spot?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookingSummaryData(title=$title, startsAt=$startsAt, startTime=$startTime, endsAt=$endsAt, " +
            "endTime=$endTime, instructor=$instructor, studio=$studio, spot=$spot)"
    }

    /**
     * The field order here is the contract with createFromParcel, so a new field must be added at
     * the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(startsAt, flags)
        dest.writeString(startTime)
        dest.writeParcelable(endsAt, flags)
        dest.writeString(endTime)
        dest.writeParcelable(instructor, flags)
        dest.writeParcelable(studio, flags)
        dest.writeString(spot)
    }

    companion object CREATOR : Parcelable.Creator<BookingSummaryData> {
        override fun createFromParcel(parcel: Parcel): BookingSummaryData {
            // The `!!` reads match the non-null constructor parameters, so a null in startsAt,
            // startTime, endsAt, endTime or studio throws NullPointerException. Title, instructor
            // and spot are allowed to be null.
            return BookingSummaryData(
                parcel.readString(),
                parcel.readParcelable<ParcelableDateTime>(BookingSummaryData::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable<ParcelableDateTime>(BookingSummaryData::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(BookingSummaryData::class.java.classLoader),
                parcel.readParcelable<StudioDto>(BookingSummaryData::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls that the Parcelable framework fills in.
         */
        override fun newArray(size: Int): Array<BookingSummaryData?> {
            return arrayOfNulls(size)
        }
    }
}

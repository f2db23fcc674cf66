/*
 * Wraps a Joda LocalDate for Parcel transport, encoding it as an ISO date string, and formats it
 * with a caller-given pattern for display.
 */
package com.cyvator.core.entities

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

data class ParcelableLocalDate(val date: LocalDate) : Parcelable {

    /**
     * Reads the string written by writeToParcel with the same ISODateTimeFormat.date() formatter, so both sides
     * must stay on one format.
     */
    constructor(parcel: Parcel) : this(ISODateTimeFormat.date().parseLocalDate(parcel.readString()))

    companion object CREATOR : Parcelable.Creator<ParcelableLocalDate> {
        override fun createFromParcel(parcel: Parcel): ParcelableLocalDate {
            return ParcelableLocalDate(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableLocalDate?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * LocalDate.toString(pattern) treats the argument as a Joda DateTimeFormat pattern and prints
     * in the default locale, e.g. "dd MMM" gives the day and short month name.
     */
    fun formatDate(pattern: String): String {
        return date.toString(pattern)
    }
    /**
     * A LocalDate has no time or zone, so the date string alone is enough to restore an equal
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(
            ISODateTimeFormat.date().print(date)
        )
    }

    override fun describeContents(): Int {
        return 0
    }
}

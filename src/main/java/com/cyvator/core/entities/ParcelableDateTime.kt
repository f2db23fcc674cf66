/*
 * Wraps a Joda DateTime so it can travel in a Parcel, storing only its epoch milliseconds.
 */
package com.cyvator.core.entities

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ParcelableDateTime(val date: DateTime) : Parcelable {

    /**
     * DateTime(long) rebuilds the same instant in the default time zone, so the zone of the
     * written DateTime is not restored.
     */
    constructor(parcel: Parcel) : this(DateTime(parcel.readLong()))

    fun toDateTime(): DateTime = date

    companion object CREATOR : Parcelable.Creator<ParcelableDateTime> {
        override fun createFromParcel(parcel: Parcel): ParcelableDateTime {
            return ParcelableDateTime(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableDateTime?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date.millis)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Lists the booking states, mapped from the server's JSON strings by Gson through SerializedName,
 * and parcels each constant by its name.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class BookingStatus: Parcelable{
    @SerializedName("booked")
    BOOKED,
    @SerializedName("waitlisted")
    WAITLISTED,
    @SerializedName("noshow")
    NOSHOW,
    @SerializedName("unbooked")
    UNBOOKED,
    @SerializedName("cancelled_refund")
    CANCELLATION_REFUND,
    @SerializedName("cancelled_no_refund")
    CANCELLATION_NO_REFUND,
    @SerializedName("club_cancelled")
    CLUB_CANCELED,
    @SerializedName("completed")
    COMPLETED;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingStatus> {
            // Reads back the constant name that writeToParcel wrote. valueOf throws if the string
            // matches no constant, and the !! throws if the string is null.
            override fun createFromParcel(parcel: Parcel) = BookingStatus.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<BookingStatus?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries an error message and an optional booking, read from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.response.Booking

data class BookingErrorResponse(
    @SerializedName("message")
    val message: String?,

    @SerializedName("booking")
    val booking: Booking?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The message comes first, then a
     * presence flag: 0 means no booking was written, and any other value means the booking's own
     * fields follow and are read by Booking's CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Booking.CREATOR.createFromParcel(parcel) }
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingErrorResponse> {
            override fun createFromParcel(parcel: Parcel) = BookingErrorResponse(parcel)
            override fun newArray(size: Int): Array<BookingErrorResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(message)
        booking.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
    }
}

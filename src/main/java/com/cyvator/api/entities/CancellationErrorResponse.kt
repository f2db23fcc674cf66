/*
 * Holds the server's reply to a failed cancellation: a message, an error code and an optional
 * booking, decoded by Gson and parcelable. writeToParcel and the private Parcel constructor share
 * one field order. The booking is preceded by a 0/1 presence flag.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.response.Booking

data class CancellationErrorResponse(
    @SerializedName("message")
    val message: String?,

    @SerializedName("error_code")
    val errorCode: String?, // late_cancel,

    @SerializedName("booking")
    val booking: Booking?
) : Parcelable {
    /**
     * True only when errorCode is exactly "late_cancel". A null or any other code gives false.
     */
    val isLateCancellation
        get() = errorCode == ERROR_TYPE_LATE_CANCELLATION

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Booking.CREATOR.createFromParcel(parcel) }
    )

    companion object {
        private const val ERROR_TYPE_LATE_CANCELLATION = "late_cancel"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CancellationErrorResponse> {
            override fun createFromParcel(parcel: Parcel) = CancellationErrorResponse(parcel)
            override fun newArray(size: Int): Array<CancellationErrorResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Labels errorCode as errorType in the text, so only the output string differs from the
     * property name.
     */
    override fun toString(): String {
        return "CancellationErrorResponse(message=$message, errorType=$errorCode, booking=$booking)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(message)
        writeString(errorCode)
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

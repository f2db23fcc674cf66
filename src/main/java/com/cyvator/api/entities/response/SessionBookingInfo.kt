/*
 * Session booking eligibility, read by Gson and passed as a parcel; the writer flattens the nested
 * types, which are not parcelable, and CREATOR rebuilds them in the same order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Whether a member can book a session slot; when booked, the booking and its free-cancel limit.
 */
data class SessionBookingInfo(
    @SerializedName("status") val status: SessionBookingStatus,
    @SerializedName("booking_id") val bookingId: String?,
    @SerializedName("timing") val timing: Timing,
    @SerializedName("free_cancel_until") val freeCancelUntil: DateTime?,
    @SerializedName("errors") val errors: List<Error>,
    @SerializedName("can_book") val canBook: Boolean
) : Parcelable {
    data class Timing(@SerializedName("starts_at") val startsAt: DateTime)

    data class Error(@SerializedName("reason") val reason: String)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The status goes out by constant name and comes back through
        // SessionBookingStatus.valueOf.
        out.writeString(status.name)
        out.writeString(bookingId)
        // Only Timing's start time is written, and the reader wraps it in a new Timing. A null
        // freeCancelUntil reads back as null.
        out.writeSerializable(timing.startsAt)
        out.writeSerializable(freeCancelUntil)
        // Each Error shrinks to its reason string and is rebuilt through ::Error, so
        // [Error("full")] round-trips via ["full"].
        out.writeStringList(errors.map { it.reason })
        out.writeInt(if (canBook) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SessionBookingInfo> = object : Parcelable.Creator<SessionBookingInfo> {
            override fun createFromParcel(parcel: Parcel) = SessionBookingInfo(
                SessionBookingStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                Timing(parcel.readSerializable() as DateTime),
                parcel.readSerializable() as DateTime?,
                parcel.createStringArrayList()!!.map(::Error),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<SessionBookingInfo>(size)
        }
    }
}

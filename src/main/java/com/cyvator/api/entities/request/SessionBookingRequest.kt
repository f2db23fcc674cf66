/*
 * Carries the instructor id, duration id and start time of a session booking under their JSON
 * keys, and parcels them as three strings in declaration order.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SessionBookingRequest(
        @field:SerializedName("instructor_id")
        private val instructorId: String,
        @field:SerializedName("duration_id")
        private val durationId: String,
        @field:SerializedName("starts_at")
        private val startsAt: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads these strings by position, so swapping two writes would silently swap
     * the fields on the other side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.instructorId)
        out.writeString(this.durationId)
        out.writeString(this.startsAt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SessionBookingRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<SessionBookingRequest> {
        override fun createFromParcel(parcel: Parcel): SessionBookingRequest {
            // Kotlin evaluates arguments left to right, so the three reads map onto instructorId,
            // durationId and startsAt in the order they were written. Any null string throws at
            // !!.
            return SessionBookingRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SessionBookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}

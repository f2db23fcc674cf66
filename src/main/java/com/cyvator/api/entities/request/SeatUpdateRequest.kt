/*
 * Holds the seat id that is sent as "seat_id" for a seat update, and parcels it as one string read
 * back in the same position.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatUpdateRequest(
        @field:SerializedName("seat_id")
        private val seatId: String
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.seatId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeatUpdateRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<SeatUpdateRequest> {
        override fun createFromParcel(parcel: Parcel): SeatUpdateRequest {
            // seatId is non-null, so the parcel must hold a non-null string here, or !! throws.
            return SeatUpdateRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SeatUpdateRequest?> {
            return arrayOfNulls(size)
        }
    }
}

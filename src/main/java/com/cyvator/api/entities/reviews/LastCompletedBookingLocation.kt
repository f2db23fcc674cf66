/*
 * Holds the location fields of a last completed booking, filled by Gson from the JSON keys and
 * passed as a Parcel. The creator reads the strings back in the order they were written (id, name,
 * then googlePlaceId), so changing the order on one side alone swaps the values.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastCompletedBookingLocation(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("google_place_id")
    val googlePlaceId: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(googlePlaceId)
    }

    class LocationParcelCreator : Parcelable.Creator<LastCompletedBookingLocation> {
        override fun createFromParcel(source: Parcel): LastCompletedBookingLocation {
            return LastCompletedBookingLocation(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<LastCompletedBookingLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastCompletedBookingLocation> = LocationParcelCreator()
    }
}

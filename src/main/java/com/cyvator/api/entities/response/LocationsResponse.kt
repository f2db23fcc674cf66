/*
 * Carries the Studio list found under the "locations" key of a Gson-parsed response and makes it
 * Parcelable. Writing puts the list size first and then each Studio's own parcel data. CREATOR
 * reads that size and calls Studio.CREATOR once per entry, so any change to one side must be
 * matched on the other. Equality and hash code follow the list alone.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio

class LocationsResponse(
    @SerializedName("locations")
    val locations: List<Studio>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locations.size)
        locations.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationsResponse) return false

        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        return locations.hashCode()
    }

    override fun toString(): String {
        return "LocationsResponse(locations=$locations)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationsResponse> {
            override fun createFromParcel(source: Parcel): LocationsResponse {
                // Reading 0 here skips the loop and yields an empty list rather than null, so
                // callers always get a list back.
                val length = source.readInt()
                val copy = mutableListOf<Studio>()
                for (i in 0 until length) {
                    val element = Studio.CREATOR.createFromParcel(source)
                    copy.add(element)
                }
                return LocationsResponse(
                    locations = copy
                )
            }

            override fun newArray(size: Int): Array<LocationsResponse?> {
                return arrayOfNulls<LocationsResponse>(size)
            }
        }
    }

}

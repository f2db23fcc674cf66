/*
 * Holds a latitude and longitude pair that can be passed between Android components as a
 * Parcelable and measured against another pair.
 */
package com.cyvator.core.entities

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class LatLng(
    val lat: Double,
    val lng: Double
) : Parcelable {

    /**
     * Copies both points into temporary Location objects with an empty provider name and returns
     * Location.distanceTo, which gives the distance in metres.
     */
    fun distanceTo(to: LatLng): Float {
        val from = Location("")
        from.latitude = lat
        from.longitude = lng

        val toLoc = Location("")
        toLoc.latitude = to.lat
        toLoc.longitude = to.lng

        return from.distanceTo(toLoc)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatLng> {
        override fun createFromParcel(parcel: Parcel): LatLng {
            // Kotlin evaluates arguments left to right, so the first readDouble becomes lat,
            // matching the write order in writeToParcel.
            return LatLng(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LatLng?> {
            return arrayOfNulls(size)
        }
    }
}

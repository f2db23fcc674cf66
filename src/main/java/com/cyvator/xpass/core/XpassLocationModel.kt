/*
 * Holds a place as city, state, optional zip code and map coordinates, gives two text forms of it,
 * and passes between Android components as a Parcelable. writeToParcel and CREATOR must keep the
 * same field order, because the parcel is read back by position.
 */
package com.cyvator.xpass.core

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import strings.formatForDisplay

class XpassLocationModel(
    var city: String,
    var state: String,
    var zipCode: String? = null,
    var location: LatLng,
) : Parcelable {

    fun getCityStateText(): String {
        return "${city.formatForDisplay()}, ${state.formatForDisplay()}"
    }

    fun getDisplayLocation(): String {
        return when {
            // A non-empty zip code wins over city and state. An empty or null one falls back to
            // the unformatted pair, e.g. "Irvine, CA" when zipCode is null.
            !zipCode.isNullOrEmpty() -> zipCode!!
            else -> "$city, $state"
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(city)
            writeString(state)
            writeString(zipCode)
            writeParcelable(location, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /** A location yet to be filled in: no city, state or zip code, at 0,0. */
        fun create(): XpassLocationModel {
            return XpassLocationModel("", "", null, LatLng(0.0, 0.0))
        }

        fun sample(): XpassLocationModel {
            return XpassLocationModel("Irvine", "CA","92614", LatLng(33.6853356,-117.847896))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<XpassLocationModel> = object : Parcelable.Creator<XpassLocationModel> {
            override fun createFromParcel(source: Parcel): XpassLocationModel {
                return XpassLocationModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readParcelable(XpassLocationModel::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<XpassLocationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

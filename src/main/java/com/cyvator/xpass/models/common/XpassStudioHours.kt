/*
 * Pairs a days label with its list of business hours and makes the pair Parcelable, writing the
 * string before the list so StudioHoursParcelCreator reads them back in the same order.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

data class XpassStudioHours(
    val days: String,
    val hours: List<String>                     // Business hours for specified days
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(days)
        out.writeStringList(hours)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<XpassStudioHours> = StudioHoursParcelCreator()
    }

    class StudioHoursParcelCreator : Parcelable.Creator<XpassStudioHours> {
        /**
         * createStringArrayList returns null when a null list was written, and the !! then throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = XpassStudioHours(
            source.readString()!!,
            source.createStringArrayList()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<XpassStudioHours>(size)
    }
}

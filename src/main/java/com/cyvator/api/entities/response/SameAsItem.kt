/*
 * Pairs an instructor id with a Studio location from JSON and makes the pair Parcelable. The id
 * string is written first and the studio's own data after it. The creator reads them in that same
 * order, so the two methods must change together.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio

data class SameAsItem(
        @SerializedName("instructor_id") val instructorId: String,
        @SerializedName("location") val location: Studio
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(instructorId)
        location.writeToParcel(out, flags)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<SameAsItem> = SameAsItemCreator()
    }

    class SameAsItemCreator : Parcelable.Creator<SameAsItem> {
        override fun createFromParcel(parcel: Parcel) = SameAsItem(
                parcel.readString()!!,
                Studio.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<SameAsItem>(size)

    }
}

/*
 * Lists the repeat intervals, which Gson maps from lower-case JSON strings through SerializedName.
 * Parceling, in contrast, stores the constant's Kotlin name.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class RecursionInterval : Parcelable {
    @SerializedName("day")
    DAY,
    @SerializedName("month")
    MONTH,
    @SerializedName("date")
    DATE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RecursionInterval> {
        override fun createFromParcel(parcel: Parcel): RecursionInterval {
            // valueOf throws IllegalArgumentException if the stored name has no matching constant,
            // for example after a constant is renamed.
            return RecursionInterval.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecursionInterval?> {
            return arrayOfNulls(size)
        }
    }
}

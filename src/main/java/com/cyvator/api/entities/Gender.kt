/*
 * Maps the JSON codes "m" and "f" to gender constants and carries them through a Parcel as the
 * constant's name.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class Gender : Parcelable {
    @SerializedName("m") MALE,
    @SerializedName("f") FEMALE;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = object : Parcelable.Creator<Gender> {
            // valueOf throws IllegalArgumentException if the string read is not an exact constant
            // name.
            override fun createFromParcel(inp: Parcel) = Gender.valueOf(inp.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Gender>(size)
        }
    }
}

/*
 * Maps the membership strings member, prospect and inactive onto constants through Gson, and
 * parcels a constant by its name. writeToParcel writes the uppercase constant name and
 * MemberTypeCreator turns it back with valueOf, while fromName offers a lookup that falls back
 * instead of throwing.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Used to describe the membership type of the member.
 */
enum class MemberType : Parcelable {
    /**
     * Gson matches the lowercase serialized name, while the parcel and valueOf use the uppercase
     * constant name.
     */
    @SerializedName("member") MEMBER,
    @SerializedName("prospect") PROSPECT,
    @SerializedName("inactive") INACTIVE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class MemberTypeCreator : Parcelable.Creator<MemberType> {
        override fun createFromParcel(parcel: Parcel): MemberType {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and !!
            // throws on a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MemberType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /** Falls back to [MEMBER] when no constant matches the given name. */
        fun fromName(type: String): MemberType {
            // Matching is case-sensitive against the uppercase constant names, so "PROSPECT" gives
            // PROSPECT but the JSON form "prospect" finds no match and returns MEMBER.
            return values().find { it.name.equals(type, ignoreCase = false) } ?: MEMBER
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = MemberTypeCreator()
    }
}

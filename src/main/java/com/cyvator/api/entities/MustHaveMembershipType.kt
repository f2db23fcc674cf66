/*
 * Maps two membership-type JSON values onto enum constants and parcels a constant as its name
 * string, rebuilt with valueOf on read.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MustHaveMembershipType : Parcelable {
    @SerializedName("user_tier_membership_type") USER_TIER_MEMBERSHIP_TYPE,
    @SerializedName("club_ready_membership_types") CLUB_READY_MEMBERSHIP_TYPES;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constant name, such as USER_TIER_MEMBERSHIP_TYPE, not the serialized JSON name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class MustHaveMembershipTypeCreator : Parcelable.Creator<MustHaveMembershipType> {
        override fun createFromParcel(parcel: Parcel): MustHaveMembershipType {
            // valueOf throws IllegalArgumentException on an unknown name, and !! throws if the
            // string is null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MustHaveMembershipType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MustHaveMembershipTypeCreator()
    }
}

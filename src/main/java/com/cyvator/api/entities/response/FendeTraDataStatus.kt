/*
 * Holds a member's two flags and three FendeTraDataSubStatus entries for current, next and
 * membership status. It parcels them as two Int flags followed by the three sub-statuses.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraDataStatus(
        @SerializedName("is_member")
        val isMember: Boolean,

        @SerializedName("has_unlimited_membership")
        val hasUnlimitedMembership: Boolean,

        @SerializedName("current_status")
        val currentStatus: FendeTraDataSubStatus,

        @SerializedName("next_status")
        val nextStatus: FendeTraDataSubStatus,

        @SerializedName("membership_status")
        val membershipStatus: FendeTraDataSubStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isMember) 1 else 0)
        parcel.writeInt(if (hasUnlimitedMembership) 1 else 0)
        currentStatus.writeToParcel(parcel, flags)
        nextStatus.writeToParcel(parcel, flags)
        membershipStatus.writeToParcel(parcel, flags)
    }


    companion object CREATOR : Parcelable.Creator<FendeTraDataStatus> {

        override fun createFromParcel(parcel: Parcel): FendeTraDataStatus {
            // Arguments are evaluated left to right, so the flag reads and the three creator calls
            // consume the parcel in the order writeToParcel produced. Swapping the status fields
            // in only one of the two methods would mix them up without any error, since all three
            // share one type.
            return FendeTraDataStatus(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    FendeTraDataSubStatus.CREATOR.createFromParcel(parcel),
                    FendeTraDataSubStatus.CREATOR.createFromParcel(parcel),
                    FendeTraDataSubStatus.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FendeTraDataStatus?> {
            return arrayOfNulls(size)
        }
    }
}

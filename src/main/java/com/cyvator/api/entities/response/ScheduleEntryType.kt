/*
 * ScheduleEntryType lists the kinds of schedule entry, with Gson mapping lowercase JSON strings
 * such as "waitlist" to the constants. It parcels itself by constant name and is restored through
 * CREATOR using valueOf.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class ScheduleEntryType : Parcelable {

    @SerializedName("schedule")
    SCHEDULE,
    @SerializedName("roster")
    ROSTER,
    @SerializedName("booking")
    BOOKING,
    @SerializedName("waitlist")
    WAITLIST,
    ;

    /**
     *  Parcelable
     */

    override fun describeContents(): Int = 0

    /**
     * Writing the name rather than the ordinal keeps reading correct if constants are reordered,
     * but renaming a constant breaks reading parcels that hold the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleEntryType> = ScheduleEntryTypeCreator()
    }

    class ScheduleEntryTypeCreator : Parcelable.Creator<ScheduleEntryType> {
        override fun createFromParcel(parcel: Parcel): ScheduleEntryType {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return ScheduleEntryType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ScheduleEntryType?> = arrayOfNulls(size)
    }
}

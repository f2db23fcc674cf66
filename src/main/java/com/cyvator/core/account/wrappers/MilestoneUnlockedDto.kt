/*
 * Carries a milestone together with a display name through an Android Parcel, and the Parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.cyvator.core.account.wrappers

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.home.entities.Milestone

data class MilestoneUnlockedDto(val milestone: Milestone, val displayName: String) : Parcelable {
    /**
     * The milestone is read inline, with no presence flag, so it must come first, just as
     * writeToParcel writes it.
     */
    constructor(source: Parcel) : this(
        Milestone.CREATOR.createFromParcel(source)
, 
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        milestone.writeToParcel(this, flags)
        writeString(displayName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MilestoneUnlockedDto> = object : Parcelable.Creator<MilestoneUnlockedDto> {
            override fun createFromParcel(source: Parcel): MilestoneUnlockedDto = MilestoneUnlockedDto(source)
            override fun newArray(size: Int): Array<MilestoneUnlockedDto?> = arrayOfNulls(size)
        }
    }
}

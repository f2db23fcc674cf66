/*
 * Holds the arguments for a packages screen: an optional studio, optional schedule-entry and
 * duration ids, and a waitlist flag. writeToParcel flattens them into a Parcel, and CREATOR must
 * read the same four values in the order they were written.
 */
package com.cyvator.core.purchase.entities

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.studio.StudioDto

data class PackagesScreenParams(
    val studio: StudioDto? = null,
    val scheduleEntryId: String? = null,
    val durationId: String? = null,
    val waitlist: Boolean
) : Parcelable {

    /**
     * True when at least one of the two ids is set; with both null it is false, whatever the
     * studio or waitlist values are.
     */
    fun hasScheduleOrDuration(): Boolean = scheduleEntryId != null || durationId != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The studio is written inline through its own writeToParcel after a presence int (0 for
        // null, 1 otherwise), so the reader needs no class name and calls StudioDto.CREATOR only
        // when the flag is 1.
        if (this.studio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.studio.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.scheduleEntryId)
        parcel.writeString(this.durationId)
        parcel.writeInt(if (waitlist) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagesScreenParams> = object : Parcelable.Creator<PackagesScreenParams> {
            override fun createFromParcel(parcel: Parcel): PackagesScreenParams {
                return PackagesScreenParams(
                    if (parcel.readInt() == 0) null else StudioDto.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PackagesScreenParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Represents a progress count measured against a target threshold, passed through a Parcel as
 * three ints.
 */
package com.cyvator.core.home.entities

import android.os.Parcel
import android.os.Parcelable

data class Milestone(val id: Int, val progress: Int, val threshold: Int) : Parcelable {
    /**
     * Complete once progress reaches or passes threshold: progress 5 with threshold 5 is complete,
     * 4 is not; a threshold of zero or less counts as complete even at zero progress.
     */
    val isComplete: Boolean
        get() = progress >= threshold

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(progress)
        parcel.writeInt(threshold)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Milestone> {
        override fun createFromParcel(parcel: Parcel): Milestone {
            return Milestone(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Milestone?> {
            return arrayOfNulls(size)
        }
    }
}

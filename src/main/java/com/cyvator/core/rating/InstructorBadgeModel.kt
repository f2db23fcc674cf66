/*
 * A badge with a required title and an optional image URL, written to a Parcel as two strings that
 * CREATOR reads back in the same order.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable

data class InstructorBadgeModel(
    val title: String,
    val instructorBadgeImageUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.instructorBadgeImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstructorBadgeModel> = object : Parcelable.Creator<InstructorBadgeModel> {
            override fun createFromParcel(parcel: Parcel): InstructorBadgeModel {
                // The first string is the title, written from a non-null property, hence the !!;
                // the second string may be null.
                return InstructorBadgeModel(
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InstructorBadgeModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * A named tag with a count, both private, parcelled as a string then an int and rebuilt by CREATOR
 * in that order.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable

data class InstructorTagModel(
    private val name: String,
    private val count: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeInt(this.count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstructorTagModel> = object : Parcelable.Creator<InstructorTagModel> {
            override fun createFromParcel(parcel: Parcel): InstructorTagModel {
                // The name comes from a non-null property, hence the !!; the int that follows is
                // the count.
                return InstructorTagModel(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<InstructorTagModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

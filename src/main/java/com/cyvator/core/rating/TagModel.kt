/*
 * A selectable tag with an id and a name; isSelected is a var, so the selection can change in
 * place. It is parcelled as an int, a string and the flag as 1 or 0, and CREATOR reads them in
 * that order.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable

data class TagModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.name)
        parcel.writeInt(if (this.isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagModel> = object : Parcelable.Creator<TagModel> {
            override fun createFromParcel(parcel: Parcel): TagModel {
                // Any non-zero int reads as selected, which matches the 1 written for true.
                return TagModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TagModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

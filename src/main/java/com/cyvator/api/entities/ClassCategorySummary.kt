/*
 * Carries a category name and id, filled by Gson and parcelled as two strings in name-then-id
 * order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassCategorySummary(
        @SerializedName("name") val name: String,
        @SerializedName("id") val id: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ClassCategorySummary> {
        /**
         * The !! assertions throw NullPointerException if either string is read back as null,
         * which keeps the properties non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ClassCategorySummary(
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ClassCategorySummary>(size)
    }
}

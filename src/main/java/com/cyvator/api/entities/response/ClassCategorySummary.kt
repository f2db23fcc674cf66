/*
 * Holds one class category's name, id and card image address, which Gson maps from JSON. These are
 * copied through a Parcel as three strings in declaration order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassCategorySummary(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("card_image_url")
    private val header: String? = null,
    @SerializedName("id")
    val id: String = ""
) : Parcelable {
    val cardImageHTTPS
      get() = this.header?.replace("http:", "https:")

    /**
     * name and id are read with !!, so they must not be null in the parcel, while header may be
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(header)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassCategorySummary> {
        override fun createFromParcel(parcel: Parcel): ClassCategorySummary {
            return ClassCategorySummary(parcel)
        }

        override fun newArray(size: Int): Array<ClassCategorySummary?> {
            return arrayOfNulls(size)
        }
    }
}

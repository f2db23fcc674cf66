/*
 * Top-level reply for menu items: a success flag, an optional error message and the nested
 * MenuItemData under "data". As a data class, it gets equals, hashCode and toString generated by
 * Kotlin from the three constructor properties.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuItemsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    val error: String?,
    @SerializedName("data")
    val menuItemData: MenuItemData
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // success is stored as an int, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(error)
        // The nested data follows with no presence flag, so menuItemData must be non-null on both
        // sides.
        menuItemData.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItemsResponse> {

            override fun createFromParcel(parcel: Parcel): MenuItemsResponse {
                return MenuItemsResponse(
                    success = parcel.readInt() != 0,
                    error = parcel.readString(),
                    menuItemData = MenuItemData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MenuItemsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

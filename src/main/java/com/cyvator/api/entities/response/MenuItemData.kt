/*
 * Wraps the list of MenuItem entries under the "menu_items" key and parcels it as a size prefix
 * followed by each MenuItem's own fields. CREATOR reads the size and rebuilds that many entries
 * through MenuItem.CREATOR, keeping their order. Equality, hashing and the string form depend only
 * on that list.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MenuItemData(
        @SerializedName("menu_items")
        val menuItems: List<MenuItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(menuItems.size)
        menuItems.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItemData) return false

        if (menuItems != other.menuItems) return false

        return true
    }

    override fun hashCode(): Int {
        return menuItems.hashCode()
    }

    override fun toString(): String {
        return "MenuItemData(menuItems=$menuItems)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItemData> {
            override fun createFromParcel(source: Parcel): MenuItemData {
                // Creating the list before reading the length does not move the parcel position;
                // only readInt and the per-item reads consume data. A length of 0 yields an empty
                // list.
                val copy = mutableListOf<MenuItem>()
                val length = source.readInt()
                for (i in 0 until length) {
                    copy.add(MenuItem.CREATOR.createFromParcel(source))
                }
                return MenuItemData(
                        menuItems = copy
                )
            }

            override fun newArray(size: Int): Array<MenuItemData?> {
                return arrayOfNulls<MenuItemData>(size)
            }
        }
    }
}

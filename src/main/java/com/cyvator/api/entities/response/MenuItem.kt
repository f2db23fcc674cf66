/*
 * Describes one menu entry, made of three strings from the "text", "uri" and "icon" keys, that can
 * be written to and rebuilt from a Parcel. The strings go out in the order text, uri, icon, and
 * createFromParcel reads them back in that same order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MenuItem(
        @SerializedName("text")
        val text: String,
        @SerializedName("uri")
        val uri: String,
        @SerializedName("icon")
        val icon: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(uri)
        parcel.writeString(icon)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItem) return false

        if (text != other.text) return false
        if (uri != other.uri) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuItem(text=$text, uri=$uri, icon=$icon)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(source: Parcel): MenuItem {
                // Kotlin evaluates named arguments in the order written at the call site, so the
                // three reads happen as text, uri, icon. Reordering these lines would swap the
                // values. Each !! throws if a null string was read.
                return MenuItem(
                        text = source.readString()!!,
                        uri = source.readString()!!,
                        icon = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MenuItem?> {
                return arrayOfNulls<MenuItem>(size)
            }
        }
    }
}

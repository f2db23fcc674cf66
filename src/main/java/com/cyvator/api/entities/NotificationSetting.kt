/*
 * Pairs a notification's id, name and optional description with its NotificationMethod channels,
 * parsed from JSON and passed through Parcels. writeToParcel writes id and name, lets the nested
 * NotificationMethod append its three ints, then writes the description;
 * NotificationSettingCreator reads the same sequence, handing the stream to
 * NotificationMethod.CREATOR in the middle.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationSetting(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("via") val via: NotificationMethod,
        @SerializedName("description") val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString() = "NotificationSetting(id=$id, name=$name, via=$via, description=$description)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // via is non-nullable, so it is written with no presence flag; the reader calls
        // NotificationMethod.CREATOR at this same position.
        via.writeToParcel(out, flags)
        out.writeString(description)
    }

    /**
     * via is compared through NotificationMethod's own equals, so two settings with different
     * channel flags are unequal even when id and name match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSetting) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (via != other.via) return false
        if (description != other.description) return false

        return true
    }

    /**
     * via contributes through NotificationMethod.hashCode, and a null description contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + via.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    class NotificationSettingCreator : Parcelable.Creator<NotificationSetting> {
        /**
         * The !! makes a null id or name fail with NullPointerException while reading.
         */
        override fun createFromParcel(parcel: Parcel) = NotificationSetting(
                parcel.readString()!!,
                parcel.readString()!!,
                NotificationMethod.CREATOR.createFromParcel(parcel),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<NotificationSetting?>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = NotificationSettingCreator()
    }
}

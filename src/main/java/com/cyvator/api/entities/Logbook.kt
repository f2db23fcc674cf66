/*
 * Carries three account flags from JSON and across Parcels, writing each Boolean as an int 1 or 0
 * and reading any nonzero int back as true. The writer and LogbookCreator share the order
 * isConnected, hasError, recentlyConnected.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the Logbook connected flag and whether an error exists
 */
data class Logbook(
        @SerializedName("is_connected") val isConnected: Boolean,
        @SerializedName("has_error") val hasError: Boolean,
        @SerializedName("recently_connected") val recentlyConnected: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun toString() = "Logbook(isConnected=$isConnected, hasError=$hasError, recentlyConnected=$recentlyConnected)"

    /**
     * No null handling is needed because all three fields are non-nullable; a parcel for
     * Logbook(true, false, true) holds 1, 0, 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isConnected) 1 else 0)
        out.writeInt(if (hasError) 1 else 0)
        out.writeInt(if (recentlyConnected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Logbook) return false

        if (isConnected != other.isConnected) return false
        if (hasError != other.hasError) return false
        if (recentlyConnected != other.recentlyConnected) return false

        return true
    }

    /**
     * Boolean.hashCode on the JVM gives 1231 for true and 1237 for false, and these are combined
     * with the 31-multiplier pattern in field order.
     */
    override fun hashCode(): Int {
        var result = isConnected.hashCode()
        result = 31 * result + hasError.hashCode()
        result = 31 * result + recentlyConnected.hashCode()
        return result
    }

    class LogbookCreator : Parcelable.Creator<Logbook> {
        /**
         * Named arguments make the mapping readable, but evaluation still follows source order,
         * which must match the write order.
         */
        override fun createFromParcel(parcel: Parcel) = Logbook(
                isConnected = parcel.readInt() != 0,
                hasError = parcel.readInt() != 0,
                recentlyConnected = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Logbook?>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = LogbookCreator()
    }
}

/*
 * Records which channels, SMS, email or push, a notification may use, parsed from JSON and
 * parcelled as three ints in the order sms, email, push. NotificationSetting writes it inline
 * through writeToParcel and reads it back with CREATOR, so this layout is also part of that
 * parcel.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationMethod(
        @SerializedName("sms") val sms: Boolean,
        @SerializedName("email") val email: Boolean,
        @SerializedName("push") val push: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString() = "NotificationMethod(sms=$sms, email=$email, push=$push)"

    /**
     * Each flag becomes 1 or 0; sms on with email and push off writes 1, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (sms) 1 else 0)
        out.writeInt(if (email) 1 else 0)
        out.writeInt(if (push) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationMethod) return false

        if (sms != other.sms) return false
        if (email != other.email) return false
        if (push != other.push) return false

        return true
    }

    /**
     * Combines the Boolean hashes, 1231 for true and 1237 for false, with multiplier 31 over the
     * same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = sms.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + push.hashCode()
        return result
    }

    class NotificationMethodCreator : Parcelable.Creator<NotificationMethod> {
        /**
         * Any nonzero int reads as true; the reads happen in source order, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = NotificationMethod(
                sms = parcel.readInt() != 0,
                email = parcel.readInt() != 0,
                push = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<NotificationMethod?>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = NotificationMethodCreator()
    }
}

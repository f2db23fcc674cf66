/*
 * Holds the user profile that a response returns under the user key. Parcelling is handed straight
 * to UserProfile: its writeToParcel writes the data and its CREATOR reads it back, with nothing
 * added by this wrapper. It is a plain class rather than a data class, so equals, hashCode and
 * toString are written by hand, all based on the one user field.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserProfile

class HealthCheckWaiverResponse(@SerializedName("user")
                                val user: UserProfile): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckWaiverResponse) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int = user.hashCode()

    override fun toString(): String {
        // The label reads userProfile even though the property is named user.
        return "HealthCheckWaiverResponse(userProfile=$user)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
    }

    companion object CREATOR: Parcelable.Creator<HealthCheckWaiverResponse> {
        override fun createFromParcel(source: Parcel): HealthCheckWaiverResponse {
            return HealthCheckWaiverResponse(UserProfile.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<HealthCheckWaiverResponse?> {
            return arrayOfNulls<HealthCheckWaiverResponse>(size)
        }
    }
}

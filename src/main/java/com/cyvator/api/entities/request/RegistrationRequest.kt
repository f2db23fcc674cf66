/*
 * Wraps a UserRegistration under the "user" JSON key and makes the wrapper Parcelable by handing
 * parcelling to the inner object.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegistrationRequest(
        @field:SerializedName("user")
        private val user: UserRegistration
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The wrapper adds nothing of its own to the parcel, so createFromParcel can pass the
        // parcel straight to UserRegistration.CREATOR.
        this.user.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegistrationRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<RegistrationRequest> {
        override fun createFromParcel(parcel: Parcel): RegistrationRequest {
            return RegistrationRequest(UserRegistration.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RegistrationRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps the UserSession found under the JSON key user and makes the wrapper Parcelable by
 * delegating entirely to UserSession's own parcel format.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSessionResponse(
    @SerializedName("user")
    val user: UserSession
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The wrapper writes nothing of its own, so its parcel layout is exactly that of a
            // UserSession, and ResponseCreator reads it back with UserSession.CREATOR alone.
            user.writeToParcel(out, flags)
        }
    }

    class ResponseCreator : Parcelable.Creator<UserSessionResponse> {
        override fun createFromParcel(parcel: Parcel): UserSessionResponse {
            return UserSessionResponse(
                UserSession.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserSessionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSessionResponse> = ResponseCreator()
    }
}

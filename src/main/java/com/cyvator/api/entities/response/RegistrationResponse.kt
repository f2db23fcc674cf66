/*
 * Wraps the user session returned under the "user" JSON key as a Parcelable. It writes nothing of
 * its own: writeToParcel and the creator both delegate entirely to UserSession, so the parcel
 * layout is the session's layout.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserSession

data class RegistrationResponse(@SerializedName("user") val userSession: UserSession): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        userSession.writeToParcel(out, flags)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<RegistrationResponse> = RegistrationCreator()
    }

    class RegistrationCreator : Parcelable.Creator<RegistrationResponse> {
        override fun createFromParcel(parcel: Parcel) = RegistrationResponse(UserSession.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<RegistrationResponse>(size)

    }

}

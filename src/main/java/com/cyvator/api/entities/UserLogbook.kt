/*
 * Pairs an email and an access token with a Logbook, exposing only the logbook. When parceled, the
 * two strings go first, followed by the nested logbook's own data.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserLogbook(
    @SerializedName("email")
    private val email:       String,
    @SerializedName("access_token")
    private val accessToken: String,
    @SerializedName("logbook")
    private val logbook:     Logbook
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserLogbook> = UserLogbookCreator()
    }

    fun getLogbook() = logbook

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(accessToken)
        logbook.writeToParcel(out, flags)
    }

    class UserLogbookCreator : Parcelable.Creator<UserLogbook> {
        override fun createFromParcel(parcel: Parcel): UserLogbook {
            return with (parcel) {
                UserLogbook(
                    email        = readString()!!,
                    accessToken  = readString()!!,
                    logbook      = Logbook.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<UserLogbook?> {
            return arrayOfNulls(size)
        }
    }
}

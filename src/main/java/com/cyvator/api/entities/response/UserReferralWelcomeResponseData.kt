/*
 * Carries a headline, a message and a referrer first name that Gson maps from the JSON keys, and
 * copies the three strings to and from a Parcel. writeToParcel and the creator must keep the same
 * order: headline, message, then first name.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserReferralWelcomeResponseData(
    @SerializedName("headline")
    val headline: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("first_name")
    private val referrerFirstName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReferralWelcomeResponseData> =
            UserReferralWelcomeResponseDataCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headline)
        out.writeString(message)
        out.writeString(referrerFirstName)
    }

    class UserReferralWelcomeResponseDataCreator : Parcelable.Creator<UserReferralWelcomeResponseData> {
        /**
         * Each read takes the next string in write order. Unlike the outer response's error field,
         * which becomes empty when null, a null here makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): UserReferralWelcomeResponseData {
            return UserReferralWelcomeResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserReferralWelcomeResponseData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a push token, its platform and a user id from JSON as a Parcelable. writeToParcel writes
 * the token, then the platform, then the user id, and the creator reads them back in that order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PushNotificationUserIdResponse (
        @SerializedName("token") val token: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("user_id") val userId: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(platform)
        out.writeInt(userId)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PushNotificationUserIdResponse> = PushNotificationUserIdCreator()
    }

    class PushNotificationUserIdCreator : Parcelable.Creator<PushNotificationUserIdResponse> {
        /**
         * Kotlin evaluates the arguments from left to right, so these reads match the write order.
         * Each !! throws if that string was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = PushNotificationUserIdResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<PushNotificationUserIdResponse>(size)

    }
}

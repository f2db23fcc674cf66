package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserReferralWelcomeResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    private val error: String,
    @SerializedName("data")
    val data: UserReferralWelcomeResponseData
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReferralWelcomeResponse> = UserReferralWelcomeResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as success int, error string, then the data fields inline. Changing this order
     * breaks createFromParcel below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (success) 1 else 0)
        out.writeString(error)
        data.writeToParcel(out, flags)
    }

    class UserReferralWelcomeResponseCreator : Parcelable.Creator<UserReferralWelcomeResponse> {
        override fun createFromParcel(parcel: Parcel): UserReferralWelcomeResponse {
            // The reads mirror writeToParcel: nonzero int means success, a null error is read back as empty,
            // and data is read by its own creator with no type header.
            return UserReferralWelcomeResponse(
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                UserReferralWelcomeResponseData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserReferralWelcomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the phone number that is sent as "phone_main" when a one-time code is requested, and
 * parcels it as a single string.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RequestOtpRequest(
        @field:SerializedName("phone_main")
        private val phoneNumber: String
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.phoneNumber)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RequestOtpRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<RequestOtpRequest> {
        override fun createFromParcel(parcel: Parcel): RequestOtpRequest {
            // phoneNumber is non-null, so the parcel must hold a non-null string at this point, or
            // !! throws.
            return RequestOtpRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestOtpRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Gson-mapped result of a code request that is also Parcelable; writeToParcel and
 * OtpCodeResponseCreator must keep the same order of success flag, error and code.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpCodeResponse(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("error")
        val error: String,
        @SerializedName("code")
        val code: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(if (success) 1 else 0)
        out.writeString(error)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpCodeResponse> = OtpCodeResponseCreator()
    }

    class OtpCodeResponseCreator : Parcelable.Creator<OtpCodeResponse> {
        /**
         * Reads fields in write order; a null error string from the parcel becomes an empty string
         * because error is non-nullable, while code is kept as read, null included.
         */
        override fun createFromParcel(parcel: Parcel): OtpCodeResponse = OtpCodeResponse(
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readString()
        )

        override fun newArray(i: Int): Array<OtpCodeResponse?> = arrayOfNulls(i)
    }
}

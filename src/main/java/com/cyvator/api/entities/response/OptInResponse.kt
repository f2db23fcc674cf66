/*
 * Gson-mapped success flag and optional error message that can also travel through a Parcel,
 * written and read back in the same field order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OptInResponse(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("error")
        val error: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Parcel stores the Boolean as an Int, 1 for true and 0 for false; the creator treats any
        // nonzero value as true.
        out.writeInt(if (success) 1 else 0)
        out.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptInResponse> = OptInResponseCreator()
    }

    class OptInResponseCreator : Parcelable.Creator<OptInResponse> {
        override fun createFromParcel(parcel: Parcel): OptInResponse = OptInResponse(
                parcel.readInt() != 0,
                parcel.readString()
        )

        override fun newArray(i: Int): Array<OptInResponse?> = arrayOfNulls(i)
    }
}

/*
 * Holds an error reply in which every field may be absent: the status code, error, message and
 * list of error messages. The status uses the flag-then-value int encoding. The strings and the
 * list are written directly and come back null if they were written as null.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("status") val statusCode: Int?,
        @SerializedName("error") val error: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("error_messages") val errorMessages: List<String>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A status of 404 writes 1 and then 404, while a null status writes only 0.
        when (statusCode) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(statusCode)
            }
        }

        out.writeString(error)
        out.writeString(message)
        out.writeStringList(errorMessages)
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponse> {
        override fun createFromParcel(parcel: Parcel) = ErrorResponse(
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
        )

        override fun newArray(size: Int) = arrayOfNulls<ErrorResponse>(size)
    }
}

/*
 * Wraps a reviews reply: a Data payload, a success flag and an optional error, parsed by Gson.
 * Data is written inline first, so Data.CREATOR must read exactly what data.writeToParcel wrote
 * before the flag is read.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReviewsResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    val error: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        data.writeToParcel(dest, flags)
        // The Boolean is stored as an Int, 1 for true and 0 for false. On reading, any value other
        // than zero becomes true.
        writeInt((if (success) 1 else 0))
        writeString(error)
    }

    class ReviewsResponseParcelCreator : Parcelable.Creator<ReviewsResponse> {
        override fun createFromParcel(source: Parcel): ReviewsResponse {
            return ReviewsResponse(
                Data.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ReviewsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsResponse> = ReviewsResponseParcelCreator()
    }
}

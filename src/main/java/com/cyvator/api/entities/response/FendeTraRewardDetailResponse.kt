/*
 * Models a reward-detail response whose data may be absent, along with a success flag and an
 * optional error. It is parcelled as a presence flag, then the data if present, then an int for
 * success, then the error string.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraRewardDetailResponse(
    @SerializedName("data") val data: FendeTraRewardDetailDataResponse?,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error") val error: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else
            FendeTraRewardDetailDataResponse.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        out.writeInt(if (success) 1 else 0)
        out.writeString(error)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraRewardDetailResponse> {
            override fun createFromParcel(parcel: Parcel): FendeTraRewardDetailResponse {
                return FendeTraRewardDetailResponse(parcel)
            }

            override fun newArray(size: Int): Array<FendeTraRewardDetailResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

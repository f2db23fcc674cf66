/*
 * Pairs the activity payload under "data" with its "meta" block as Gson reads them. It parcels
 * both by handing off to each part's own parcel code.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraActivityResponse(
    @SerializedName("data")
    val data: FendeTraActivityDataResponse,
    @SerializedName("meta")
    val meta: MetaResponse
) : Parcelable {
    /**
     * Reads data first and then meta, matching writeToParcel. Both parts share one Parcel, so meta
     * is read from the point where data's reader stops.
     */
    constructor(parcel: Parcel) : this(
        FendeTraActivityDataResponse.CREATOR.createFromParcel(parcel),
        MetaResponse.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FendeTraActivityResponse> {
        override fun createFromParcel(parcel: Parcel): FendeTraActivityResponse {
            return FendeTraActivityResponse(parcel)
        }

        override fun newArray(size: Int): Array<FendeTraActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs the earned-rewards payload with its meta block and parcels the two back to back, with no
 * length or flag between them. Reading depends on each nested reader consuming exactly what its
 * writer produced, so data must stay before meta in both writeToParcel and the constructor.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraEarnedRewardsResponse(
    @SerializedName("data") val data: FendeTraEarnedRewardsDataResponse,
    @SerializedName("meta") val meta: MetaResponse
) : Parcelable {

    constructor(parcel: Parcel) : this(
        FendeTraEarnedRewardsDataResponse.CREATOR.createFromParcel(parcel),
        MetaResponse.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        meta.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraEarnedRewardsResponse> {
            override fun createFromParcel(parcel: Parcel): FendeTraEarnedRewardsResponse =
                FendeTraEarnedRewardsResponse(parcel)

            override fun newArray(size: Int): Array<FendeTraEarnedRewardsResponse?> =
                arrayOfNulls(size)
        }
    }
}

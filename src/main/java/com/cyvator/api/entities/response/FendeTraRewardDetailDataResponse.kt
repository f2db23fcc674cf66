/*
 * Holds one reward detail and parcels it by delegating entirely to UserReward, adding no header of
 * its own. Its parcel form is therefore exactly the reward's bytes, which
 * FendeTraRewardDetailResponse writes after its own presence flag.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.UserReward

data class FendeTraRewardDetailDataResponse(
    @SerializedName("reward") val reward: UserReward
) : Parcelable {

    constructor(parcel: Parcel) : this(
        UserReward.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Passes flags through unchanged, so the reward's writer sees the same context as this
        // object.
        reward.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FendeTraRewardDetailDataResponse> {
            override fun createFromParcel(parcel: Parcel): FendeTraRewardDetailDataResponse {
                return FendeTraRewardDetailDataResponse(parcel)
            }

            override fun newArray(size: Int): Array<FendeTraRewardDetailDataResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

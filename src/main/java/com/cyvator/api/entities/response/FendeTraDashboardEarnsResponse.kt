/*
 * Wraps the earns payload under the "data" key and writes nothing of its own to the parcel. Its
 * parcel form is therefore exactly that of FendeTraDashboardEarnsDataResponse, and
 * createFromParcel simply hands the parcel to that type's creator.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FendeTraDashboardEarnsResponse(
        @SerializedName("data")
        val data: FendeTraDashboardEarnsDataResponse
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FendeTraDashboardEarnsResponse> {

        override fun createFromParcel(parcel: Parcel): FendeTraDashboardEarnsResponse {
            return FendeTraDashboardEarnsResponse(
                    FendeTraDashboardEarnsDataResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FendeTraDashboardEarnsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps UpdateBillingDetailsRequestData under the "payment_source" JSON key and parcels it by
 * handing all of the work to the inner object.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateBillingDetailsRequest(
        @field:SerializedName("payment_source")
        private val requestData: UpdateBillingDetailsRequestData
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.requestData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UpdateBillingDetailsRequest> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<UpdateBillingDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateBillingDetailsRequest {
            // writeToParcel writes only the inner data, so the whole parcel is read back by
            // UpdateBillingDetailsRequestData.CREATOR.
            return UpdateBillingDetailsRequest(UpdateBillingDetailsRequestData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UpdateBillingDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }
}

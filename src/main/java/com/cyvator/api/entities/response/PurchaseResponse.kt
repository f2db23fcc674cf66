/*
 * Wraps the purchase summary found under the "purchase" JSON key as a Parcelable. It writes no
 * data of its own: writeToParcel and the creator both delegate wholly to PurchaseSummary, so the
 * parcel layout is exactly that of the summary.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.PurchaseSummary

data class PurchaseResponse(@SerializedName("purchase") val purchase: PurchaseSummary): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        purchase.writeToParcel(out, flags)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PurchaseResponse> = PurchaseCreator()
    }

    class PurchaseCreator: Parcelable.Creator<PurchaseResponse> {
        override fun createFromParcel(parcel: Parcel) = PurchaseResponse(PurchaseSummary.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<PurchaseResponse>(size)

    }
}

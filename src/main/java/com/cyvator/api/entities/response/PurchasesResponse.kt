/*
 * Holds the user's purchases and total credit count from JSON and makes them Parcelable. The
 * parcel layout is a purchase count, each purchase's own data, and then the total credits. The
 * creator reads in that same order, so both methods must change together.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Purchase

data class PurchasesResponse(
        @SerializedName("purchases") val purchases: List<Purchase>,
        @SerializedName("total_credits") val totalCredits: Int) : Parcelable {

    /**
     * Total credits minus the classes of every purchase, never below zero.
     */
    val remainingCredits: Int
        get() = Math.max(0, totalCredits - purchases.sumBy { it.classCount })

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Purchases is non-null here, so, unlike the nullable lists in the other responses, no
        // presence flag comes before the count.
        out.writeInt(purchases.size)
        for (purchase in purchases) {
            purchase.writeToParcel(out, flags)
        }
        out.writeInt(totalCredits)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PurchasesResponse> = PurchasesCreator()
    }

    class PurchasesCreator : Parcelable.Creator<PurchasesResponse> {
        override fun createFromParcel(parcel: Parcel): PurchasesResponse {
            val size = parcel.readInt()
            val purchases = ArrayList<Purchase>(size)
            repeat(size) { purchases.add(Purchase.CREATOR.createFromParcel(parcel)) }
            // The total credits come after the last purchase, so they can be read only once every
            // purchase has consumed its own data.
            val totalCredits = parcel.readInt()
            return PurchasesResponse(purchases, totalCredits)
        }
        override fun newArray(size: Int) = arrayOfNulls<PurchasesResponse>(size)

    }
}

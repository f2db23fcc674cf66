/*
 * Carries a short summary of a purchase, filled by Gson from JSON and passed between Android
 * components as a Parcel. The nullable price and gift-card flag are each preceded by a 0 or 1
 * marker, while the nullable promo code relies on writeString carrying null itself. The reader in
 * CREATOR must follow the writer's order exactly.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PurchaseSummary(
    @SerializedName("id") private val id: String,
    @SerializedName("payment_amount") private val paymentAmount: Price?,
    @SerializedName("package_id") private val packageId: String,
    @SerializedName("promo_code") private val promoCode: String?,
    @SerializedName("gift_card") private val giftCard: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        if (paymentAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentAmount.writeToParcel(out, flags)
        }
        out.writeString(packageId)
        // writeString stores null directly, so promoCode needs no marker and readString returns
        // null for it.
        out.writeString(promoCode)
        // giftCard has three states on the wire: 0 alone for null, 1 then 1 for true, or 1 then 0
        // for false.
        if (giftCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (giftCard) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PurchaseSummary> {
        override fun createFromParcel(parcel: Parcel): PurchaseSummary {
            return PurchaseSummary(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PurchaseSummary?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a response's optional offer flag and two optional PromoOffer values, promo and offer, and
 * moves them through a Parcel. Each nullable field is written as a presence int, 0 for null and 1
 * for present, followed by the value when present. CREATOR checks each marker in the same order
 * before reading. promo is private and mutable, while offer can also be reassigned from outside.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.PromoOffer

class MobileOffersResponse(
        @SerializedName("offer_enabled")
        val offerEnabled: Boolean?,
        @SerializedName("promo")
        private var promo: PromoOffer?,
        @SerializedName("offer")
        var offer: PromoOffer?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: null writes a single 0, false writes 1 then 0, and true writes 1 then 1.
        if (offerEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (offerEnabled) 1 else 0)
        }
        if (promo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // promo is a mutable property, so Kotlin will not smart-cast it after the null check
            // and the safe call is needed. offer below is handled the same way.
            promo?.writeToParcel(parcel, flags)
        }
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer?.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileOffersResponse) return false

        if (offerEnabled != other.offerEnabled) return false
        if (promo != other.promo) return false
        if (offer != other.offer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offerEnabled?.hashCode() ?: 0
        result = 31 * result + (promo?.hashCode() ?: 0)
        result = 31 * result + (offer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MobileOffersResponse(offerEnabled=$offerEnabled, promo=$promo, offer=$offer)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobileOffersResponse> {
            override fun createFromParcel(source: Parcel): MobileOffersResponse {
                // The first readInt is the presence marker. Only when it is non-zero is a second
                // int read and turned into the Boolean.
                val offerEnabled = if (source.readInt() == 0) null else source.readInt() != 0
                val promo = if (source.readInt() == 0) null else PromoOffer.CREATOR.createFromParcel(source)
                val offer = if (source.readInt() == 0) null else PromoOffer.CREATOR.createFromParcel(source)
                return MobileOffersResponse(
                        offerEnabled = offerEnabled,
                        promo = promo,
                        offer = offer
                )
            }

            override fun newArray(size: Int): Array<MobileOffersResponse?> {
                return arrayOfNulls<MobileOffersResponse>(size)
            }
        }
    }
}

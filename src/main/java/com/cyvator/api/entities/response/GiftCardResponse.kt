/*
 * Wraps an optional GiftCard and parcels it as a 0/1 presence flag, followed by the card's own
 * data only when the card exists.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.GiftCard

data class GiftCardResponse(@SerializedName("gift_card") val giftCard: GiftCard?) : Parcelable {

    /**
     * The flag must be read before any card data, so that a missing card is not read as a
     * GiftCard.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else GiftCard.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null card writes only the 0 flag, which the constructor turns back into null.
        if (giftCard == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            giftCard.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GiftCardResponse> {
        override fun createFromParcel(parcel: Parcel): GiftCardResponse {
            return GiftCardResponse(parcel)
        }

        override fun newArray(size: Int): Array<GiftCardResponse?> {
            return arrayOfNulls(size)
        }
    }

}

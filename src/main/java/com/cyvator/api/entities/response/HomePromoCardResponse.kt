/*
 * Carries the list of home promo cards from a response. It is parcelled as a count followed by
 * each card's own data, and createFromParcel reads them back in the same order to rebuild the
 * list.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.HomePromoCard

data class HomePromoCardResponse(@SerializedName("home_promo_cards")
                                 val homePromoCards: List<HomePromoCard>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many cards to rebuild. The list is
        // non-null, so no null flag is needed, and an empty list writes just 0 and reads back as
        // an empty list.
        dest.writeInt(homePromoCards.size)
        for (homePromoCard in homePromoCards) {
            homePromoCard.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<HomePromoCardResponse> {
        override fun createFromParcel(source: Parcel): HomePromoCardResponse {
            val size = source.readInt()
            val homePromoCards = ArrayList<HomePromoCard>(size)
            for(i in 0 until size) {
                homePromoCards.add(HomePromoCard.CREATOR.createFromParcel(source))
            }
            return HomePromoCardResponse(homePromoCards)
        }

        override fun newArray(size: Int): Array<HomePromoCardResponse?> {
            return arrayOfNulls<HomePromoCardResponse>(size)
        }
    }
}

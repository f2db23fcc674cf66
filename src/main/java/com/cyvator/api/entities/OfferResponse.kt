/*
 * Wraps the list of offers returned by the API. It parcels them as a count followed by each Offer
 * written with Offer's own writer, and the creator reverses this by reading the count and then
 * calling Offer.CREATOR that many times.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferResponse(@SerializedName("offers") val offers : List<Offer>) : Parcelable
{
    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<OfferResponse> = OfferResponseCreator()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // The size prefix tells createFromParcel how many Offer records follow; an empty list
        // writes only 0.
        out.writeInt(offers.size)
        offers.forEach{offer -> offer.writeToParcel(out, flags) }
    }

    class OfferResponseCreator : Parcelable.Creator<OfferResponse>
    {
        override fun createFromParcel(parcel: Parcel): OfferResponse
        {
            val count = parcel.readInt()
            val offerList = ArrayList<Offer>(count)

            for(i in 0 until count)
            {
                offerList.add(Offer.CREATOR.createFromParcel(parcel))
            }
            return OfferResponse(offerList)
        }

        override fun newArray(size: Int): Array<OfferResponse?>
        {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Carries one offer as received from the API, with Gson field names set by the SerializedName
 * annotations, and lets it move between Android components as a Parcelable. writeToParcel puts the
 * ten fields into a Parcel in declaration order, and OfferCreator reads them back in that same
 * order, so the two must change together. OfferResponse also nests these records inside its own
 * parcel.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built with no arguments; packageId is the
 * only nullable field.
 */
data class Offer(
        @SerializedName("offer_url")
        val offerUrl: String = "",
        @SerializedName("cta")
        val cta: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("tagline")
        val tagline: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("id")
        val id : String = "",
        @SerializedName("package_id")
        val packageId: String? = null,
        @SerializedName("slot")
        val slot : String = "",
        @SerializedName("location_id")
        val locationId : String = "",
        @SerializedName("exclusions_applied")
        val exclusionsApplied : List<String> = listOf()
) : Parcelable
{
    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<Offer> = OfferCreator()
    }
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(offerUrl)
        out.writeString(cta)
        out.writeString(name)
        out.writeString(tagline)
        out.writeString(description)
        out.writeString(id)
        out.writeString(packageId)
        out.writeString(slot)
        out.writeString(locationId)
        // Written as a string list so that createFromParcel can rebuild it with
        // createStringArrayList.
        out.writeStringList(exclusionsApplied)
    }

    class OfferCreator: Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // Arguments follow constructor order, which matches the write order. The !! reads
            // throw if a null string was stored, while the seventh read (packageId) may stay null.
            return Offer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }

    }
}

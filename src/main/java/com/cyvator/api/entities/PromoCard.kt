/*
 * Holds the content of a promotional card: a show flag, texts, an image URL, a deep link target
 * and an external URL, filled by Gson from the JSON keys. As a Parcelable it writes the fields in
 * declaration order, with the nested PromoDeepLink written by its own writeToParcel between the
 * deep-link flag and externalUrl. PromoCardCreator reads the same sequence back, so both lists
 * must change together.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromoCard(

        @SerializedName("show")
        val show: Boolean,

        @SerializedName("headline")
        val headline: String,

        @SerializedName("description")
        val description: String,

        @SerializedName("cta")
        val cta: String,

        @SerializedName("background_image_url")
        val imageUrl: String,

        @SerializedName("use_deeplink")
        val useDeeplink: Boolean,

        @SerializedName("cta_deeplink")
        val ctaDeeplink: PromoDeepLink,

        @SerializedName("external_url")
        val externalUrl: String

) : Parcelable {

    /**
     * Booleans go out as 1 or 0 and are read back as a non-zero check.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(if (show) 1 else 0)
        out.writeString(headline)
        out.writeString(description)
        out.writeString(cta)
        out.writeString(imageUrl)
        out.writeInt(if (useDeeplink) 1 else 0)
        ctaDeeplink.writeToParcel(out, i)
        out.writeString(externalUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PromoCardCreator : Parcelable.Creator<PromoCard> {
        override fun createFromParcel(parcel: Parcel): PromoCard {
            // Every string here is non-null, so a null read at any position fails at its !!; the
            // deep link is read at the same position where writeToParcel wrote it.
            return PromoCard(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    PromoDeepLink.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PromoCard?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCard> = PromoCardCreator()
    }

}

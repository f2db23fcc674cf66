/*
 * Holds the texts of a promotional offer, including an SMS body, filled by Gson from the JSON
 * keys. Every field is a nullable String with an empty default, and cta and ctaDeeplink are
 * private, so outside this class they show up only in toString and in the parcel. writeToParcel
 * and PromoOfferCreator handle all six strings in declaration order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromoOffer(

        @SerializedName("background_image_url")
        var backgroundImageUrl: String? = "",

        @SerializedName("cta")
        private var cta: String? = "",

        @SerializedName("cta_deeplink")
        private var ctaDeeplink: String? = "",

        @SerializedName("description")
        var description: String? = "",

        @SerializedName("headline")
        var headline: String? = "",

        @SerializedName("sms_body")
        var smsBody: String? = ""

) : Parcelable {

    /**
     * Each field is a nullable String and writeString accepts null, so nulls are written as they
     * are.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundImageUrl)
        out.writeString(cta)
        out.writeString(ctaDeeplink)
        out.writeString(description)
        out.writeString(headline)
        out.writeString(smsBody)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Labels fields by their JSON keys
    override fun toString(): String {
        // A null field prints as the text null, because string concatenation converts it that way.
        return "PromoOffer(background_image_url=" + backgroundImageUrl + ", cta=" + cta + ", cta_deeplink=" + ctaDeeplink +
                ", description=" + description + ", headline=" + headline + ", sms_body=" + smsBody + ")"
    }

    /**
     * @see Parcelable.Creator
     */
    class PromoOfferCreator : Parcelable.Creator<PromoOffer> {
        /**
         * The six reads fill the constructor in declaration order, and with no !! here a null
         * written out comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): PromoOffer {
            return PromoOffer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromoOffer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromoOffer> = PromoOfferCreator()
    }
}

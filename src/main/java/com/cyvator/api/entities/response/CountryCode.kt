/*
 * Lists the supported countries, each tied by Gson to a short code, and lets a country pass
 * through a Parcel by its constant name. fromName maps loose free-text country names to a
 * constant, and any name it does not know becomes USA.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class CountryCode : Parcelable {

    @SerializedName("US")
    USA,

    @SerializedName("MX")
    MEXICO,

    @SerializedName("CA")
    CANADA,

    @SerializedName("AUS")
    AUSTRALIA,

    @SerializedName("NZ")
    NEW_ZEALAND,

    @SerializedName("UK")
    UNITED_KINGDOM;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This writes the constant name, such as "UNITED_KINGDOM", and not the Gson code "UK",
        // because createFromParcel restores the value with valueOf.
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Matching ignores case, so "MX" becomes "mx" and gives MEXICO, while "Germany" or "us"
         * fall through to USA; "au" and "aus" both give AUSTRALIA.
         */
        fun fromName(name: String) = when (name.lowercase(Locale.ROOT)) {
            "mex", "mexico", "mx" -> MEXICO
            "can", "canada", "ca" -> CANADA
            "aus", "australia", "au" -> AUSTRALIA
            "nz", "nzl", "new zealand" -> NEW_ZEALAND
            "uk", "united kingdom" -> UNITED_KINGDOM
            else -> USA
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CountryCode> = object : Parcelable.Creator<CountryCode> {
            override fun createFromParcel(parcel: Parcel): CountryCode {
                return CountryCode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CountryCode?> {
                return arrayOfNulls(size)
            }
        }
    }

}

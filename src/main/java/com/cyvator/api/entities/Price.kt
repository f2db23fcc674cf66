/*
 * Holds an amount as display text, a number and a currency code, filled by Gson from the JSON keys
 * and parcelled as a Parcelable. writeToParcel writes the three fields in declaration order, and
 * PriceCreator reads them back in that same order.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Price(

        @SerializedName("formatted")
        val formatted: String,

        @SerializedName("numeric")
        val numeric: Double,

        @SerializedName("currency_code")
        val currencyCode: String

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formatted)
        out.writeDouble(numeric)
        out.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PriceCreator : Parcelable.Creator<Price> {
        /**
         * Both strings are non-null, so a null read fails at the !!; PackagePlanPayment reads
         * three prices back to back through this creator.
         */
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = PriceCreator()
    }
}

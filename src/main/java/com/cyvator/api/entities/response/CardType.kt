/*
 * Payment card brands: Gson maps lowercase API names to constants, while parcels carry the
 * constant name.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class CardType : Parcelable {
    @SerializedName("amex")
    AMEX,
    @SerializedName("diners")
    DINERS,
    @SerializedName("discover")
    DISCOVER,
    @SerializedName("jcb")
    JCB,
    @SerializedName("maestro")
    MAESTRO,
    @SerializedName("mastercard")
    MASTERCARD,
    @SerializedName("solo")
    SOLO,
    @SerializedName("unionpay")
    UNIONPAY,
    @SerializedName("visa")
    VISA;

    override fun describeContents() = 0
    /**
     * Writes the Kotlin constant name, for example VISA, not the serialized value "visa".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardType> {
            // Looks the written name back up with valueOf, so reading relies on the constant names
            // matching those written.
            override fun createFromParcel(parcel: Parcel) = CardType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<CardType?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a payment method's card or bank-account fields, every one optional, and flattens them into
 * an Android Parcel so the object can be passed between components. writeToParcel writes the
 * fields in a fixed order and CREATOR.createFromParcel reads them back in that same order, so any
 * field added, removed or reordered in one must be changed identically in the other.
 */
package com.cyvator.core.billing.detail.entities

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.response.AccountType
import com.cyvator.api.entities.response.CardType
import com.cyvator.api.entities.response.CountryCode

data class BillingDetails(

    val cardType: CardType? = null,
    val cardNumber: String? = null,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val expiry: String? = null,
    val zipCode: String? = null,
    val country: CountryCode? = null,
    val accountNumber: String? = null,
    val accountType: AccountType? = null,
    val type: String? = null,
    val isDefault: Boolean? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three typed fields go through writeParcelable and are read back with this class's
        // class loader; a null value is written and restored as null.
        parcel.writeParcelable(cardType, flags)
        parcel.writeString(cardNumber)
        parcel.writeString(name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(expiry)
        parcel.writeString(zipCode)
        parcel.writeParcelable(country, flags)
        parcel.writeString(accountNumber)
        parcel.writeParcelable(accountType, flags)
        parcel.writeString(type)
        // A presence flag precedes the value so that null can be told apart from false
        val isDefault = isDefault
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            // Worked cases: true writes 1 then 1, false writes 1 then 0, and null writes only a
            // single 0.
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingDetails> {
        override fun createFromParcel(parcel: Parcel): BillingDetails {
            // Arguments are positional, matching the write order; the last one reads the flag and
            // only reads a second int when the flag is non-zero.
            return BillingDetails(
                parcel.readParcelable(BillingDetails::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(BillingDetails::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(BillingDetails::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Gives the Parcel framework an empty array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<BillingDetails?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a stored card or bank payment source as mapped by Gson from keys such as cc_last4 and
 * bank_account_type, and copies it across a Parcel. writeToParcel emits strings, flags and nested
 * objects in declaration order, and PaymentSourceCreator passes its reads positionally to the
 * constructor in that same order, so the two lists must change together. Nullable nested objects
 * get a presence flag, while nullable strings rely on Parcel's own null handling in writeString
 * and readString.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentSource(
        @SerializedName("cc_last4")
        val cardDigits: String,
        @SerializedName("cc_type")
        val cardType: CardType?,
        @SerializedName("cc_exp_month")
        val cardExpMonth: String,
        @SerializedName("cc_exp_year")
        val cardExpYear: String,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("address2")
        val address2: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("zip")
        val zip: String?,
        @SerializedName("country_code")
        val countryCode: CountryCode?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("is_default")
        val isDefault: Boolean,
        @SerializedName("bank_account_type")
        val accountType: AccountType?,
        @SerializedName("bank_account_number_last4")
        val accountNumber: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses out.run so the plain write calls target out, while the nested objects receive out and
     * the same flags value i.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeString(cardDigits)
            // Flag 0 marks a missing cardType; flag 1 precedes CardType's own parcel data, which
            // CardType.CREATOR reads back.
            if (cardType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cardType.writeToParcel(out, i)
            }
            writeString(cardExpMonth)
            writeString(cardExpYear)
            writeString(firstName)
            writeString(lastName)
            writeString(address)
            writeString(address2)
            writeString(city)
            writeString(state)
            writeString(zip)
            // Same presence-flag scheme as cardType, read back through CountryCode.CREATOR.
            if (countryCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                countryCode.writeToParcel(out, i)
            }
            writeString(email)
            writeString(phone)
            writeString(type)
            // isDefault is stored as 1 or 0; the creator treats any nonzero Int as true.
            writeInt(if (isDefault) 1 else 0)
            if (accountType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accountType.writeToParcel(out, i)
            }
            writeString(accountNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSource> = PaymentSourceCreator()
    }

    class PaymentSourceCreator : Parcelable.Creator<PaymentSource> {
        /**
         * cardDigits, cardExpMonth and cardExpYear are read with !!, so a null read in those
         * positions throws NullPointerException. Each nullable object is read only after a nonzero
         * flag; for example, a 0 before countryCode leaves countryCode null, and the next read is
         * email.
         */
        override fun createFromParcel(parcel: Parcel): PaymentSource = PaymentSource(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else CardType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CountryCode.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else AccountType.CREATOR.createFromParcel(parcel),
                parcel.readString()
        )

        override fun newArray(i: Int): Array<PaymentSource?> = arrayOfNulls(i)
    }
}

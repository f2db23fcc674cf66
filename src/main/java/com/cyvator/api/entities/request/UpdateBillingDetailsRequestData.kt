/*
 * Describes a payment source update with either card fields or bank account fields, along with a
 * name, zip, country and default flag. Every field defaults to null, so callers set only the
 * fields that apply. Parcelling writes the twelve fields in declaration order: the strings
 * directly, and the nullable isDefault as a presence flag followed by its value. createFromParcel
 * reads them back in that same order.
 */
package com.cyvator.api.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateBillingDetailsRequestData(
        @field:SerializedName("cc_number")
        private val cardNumber: String? = null,
        @field:SerializedName("cc_security_code")
        private val cardCcv: String? = null,
        @field:SerializedName("cc_exp_month")
        private val cardExpiryMonth: String? = null,
        @field:SerializedName("cc_exp_year")
        private val cardExpiryYear: String? = null,
        @field:SerializedName("zip")
        private val zipCode: String? = null,
        @field:SerializedName("country_code")
        private val countryCode: String? = null,
        @field:SerializedName("is_default")
        val isDefault: Boolean? = null,

        @field:SerializedName("first_name")
        private val firstName: String? = null,
        @field:SerializedName("last_name")
        private val lastName: String? = null,
        @field:SerializedName("bank_routing_number")
        private val routingNumber: String? = null,
        @field:SerializedName("bank_account_number")
        private val accountNumber: String? = null,
        @field:SerializedName("bank_account_type")
        private val accountType: String? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so unset fields round-trip as null. The reader uses plain
        // readString without !! for the same reason.
        out.writeString(this.cardNumber)
        out.writeString(this.cardCcv)
        out.writeString(this.cardExpiryMonth)
        out.writeString(this.cardExpiryYear)

        out.writeString(this.zipCode)
        out.writeString(this.countryCode)
        // Parcel has no nullable boolean, so isDefault takes one int as a flag, 0 for null and 1
        // for set, and a second int for the value only when it is set. Null writes 0, true writes
        // 1, 1, and false writes 1, 0.
        out.writeInt(if (this.isDefault == null) 0 else 1)
        if (this.isDefault != null) {
            out.writeInt(if (this.isDefault) 1 else 0)
        }

        // The name and bank fields come after the isDefault ints. They are read correctly only if
        // the reader consumed exactly one or two ints for isDefault.
        out.writeString(this.firstName)
        out.writeString(this.lastName)
        out.writeString(this.routingNumber)
        out.writeString(this.accountNumber)
        out.writeString(this.accountType)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UpdateBillingDetailsRequestData> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<UpdateBillingDetailsRequestData> {
        override fun createFromParcel(parcel: Parcel): UpdateBillingDetailsRequestData {
            // Arguments are evaluated left to right, so the reads line up with the writes. In the
            // isDefault argument, the second readInt runs only when the flag is nonzero, which
            // matches the one or two ints that were written, so the first-name read starts at the
            // right place.
            return UpdateBillingDetailsRequestData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateBillingDetailsRequestData?> {
            return arrayOfNulls(size)
        }
    }
}

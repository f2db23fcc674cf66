/*
 * Holds one payment in a package plan, filled by Gson from the JSON keys in the annotations and
 * passed between Android components as a Parcelable. writeToParcel writes the payment type and the
 * three prices through their own writers, then the due date, the two flags, the rate and the name.
 * PackagePlanPaymentCreator reads them back in that same order, so any field added or moved must
 * change in both places at once.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

data class PackagePlanPayment(

        @SerializedName("payment_type")
        val paymentType: PaymentType,

        @SerializedName("subtotal")
        val subtotal: Price,

        @SerializedName("tax")
        val tax: Price,

        @SerializedName("total")
        val total: Price,

        @SerializedName("due_date")
        val dueDate: LocalDate,

        @SerializedName("is_due_today")
        val isDueToday: Boolean,

        @SerializedName("tax_rate")
        val taxRate: Double,

        @SerializedName("is_taxed")
        val isTaxed: Boolean,

        @SerializedName("name")
        val name: String?

) : Parcelable {

    /**
     * Booleans go out as 1 or 0 and come back as a non-zero check, and dueDate is written as a
     * Java Serializable, which is why the reader casts it back to LocalDate.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        paymentType.writeToParcel(out, i)
        subtotal.writeToParcel(out, i)
        tax.writeToParcel(out, i)
        total.writeToParcel(out, i)
        out.writeSerializable(dueDate)
        out.writeInt(if (isDueToday) 1 else 0)
        out.writeDouble(taxRate)
        out.writeInt(if (isTaxed) 1 else 0)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PackagePlanPaymentCreator : Parcelable.Creator<PackagePlanPayment> {
        override fun createFromParcel(parcel: Parcel): PackagePlanPayment {
            // Argument order mirrors writeToParcel, so the three Price reads fill subtotal, tax
            // and total in turn; name is the only nullable field, so a null written there reads
            // back as null.
            return PackagePlanPayment(
                    PaymentType.CREATOR.createFromParcel(parcel),
                    Price.CREATOR.createFromParcel(parcel),
                    Price.CREATOR.createFromParcel(parcel),
                    Price.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as LocalDate,
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PackagePlanPayment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagePlanPayment> = PackagePlanPaymentCreator()
    }


}

/*
 * Holds one purchase record that Gson fills from the JSON keys in the annotations and that Android
 * can pass between components as a Parcel. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must visit the fields in exactly the same order. Nested Package and
 * Price values are written inline through their own writeToParcel and read back through their
 * CREATOR objects. Nullable Int and Price fields are preceded by a 0 or 1 marker that tells the
 * reader whether a value follows.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class Purchase(
    @SerializedName("id") val id: String,
    @SerializedName("package") val purchasedPackage: Package,
    @SerializedName("is_recurring") val isRecurring: Boolean,
    @SerializedName("is_cancelled") val isCancelled: Boolean,
    @SerializedName("paid_upfront") val paidUpfront: Price,
    @SerializedName("total_price") val totalPrice: Price,
    @SerializedName("credit_count_total") val creditCountTotal: Int?,
    @SerializedName("credit_count_remaining") val creditCountRemaining: Int,
    @SerializedName("seems_expired") val seemsExpired: Boolean,
    @SerializedName("can_purchase_again") val canPurchaseAgain: Boolean,
    @SerializedName("renews_at") val renewsAt: DateTime?,
    @SerializedName("agreed_at") val agreedAt: DateTime?,
    @SerializedName("cancelled_at") val cancelledAt: DateTime?,
    @SerializedName("credits_expire_at") val creditsExpireAt: DateTime?,
    @SerializedName("recurring_price") val recurringPrice: Price?
) : Parcelable {

    /** The classes that this purchase holds; a package without a credit count holds none. */
    val classCount: Int get() = creditCountTotal ?: 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format, so adding or moving a field needs the same
     * change at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        purchasedPackage.writeToParcel(out, flags)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back as nonzero equals
        // true.
        out.writeInt(if (isRecurring) 1 else 0)
        out.writeInt(if (isCancelled) 1 else 0)
        paidUpfront.writeToParcel(out, flags)
        totalPrice.writeToParcel(out, flags)
        // A null total writes only the marker 0, while a total of 7 writes 1 and then 7, so the
        // reader consumes one or two ints.
        if (creditCountTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(creditCountTotal)
        }
        out.writeInt(creditCountRemaining)
        out.writeInt(if (seemsExpired) 1 else 0)
        out.writeInt(if (canPurchaseAgain) 1 else 0)
        // Joda DateTime is Serializable and writeSerializable accepts null, so these four nullable
        // dates need no separate marker.
        out.writeSerializable(renewsAt)
        out.writeSerializable(agreedAt)
        out.writeSerializable(cancelledAt)
        out.writeSerializable(creditsExpireAt)
        if (recurringPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recurringPrice.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Purchase> {
        override fun createFromParcel(parcel: Parcel): Purchase {
            // Kotlin evaluates the arguments left to right, so each read lines up with the write
            // at the same position; readString()!! throws if the id came back null.
            return Purchase(
                parcel.readString()!!,
                Package.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                Price.CREATOR.createFromParcel(parcel),
                Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Purchase?> {
            return arrayOfNulls(size)
        }
    }
}

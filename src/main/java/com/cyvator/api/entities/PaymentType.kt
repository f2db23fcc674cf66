/*
 * Names the two payment kinds that Gson maps from the JSON strings "installment" and "fee". A
 * value is parcelled as its constant name, and PaymentTypeCreator turns that name back into the
 * constant.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class PaymentType : Parcelable {
    @SerializedName("installment")
    INSTALLMENT,

    @SerializedName("fee")
    FEE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class PaymentTypeCreator : Parcelable.Creator<PaymentType> {
        override fun createFromParcel(parcel: Parcel): PaymentType {
            // valueOf throws on a name that no constant has, and a null string fails at the !!
            // first.
            return PaymentType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentType> = PaymentTypeCreator()
    }
}

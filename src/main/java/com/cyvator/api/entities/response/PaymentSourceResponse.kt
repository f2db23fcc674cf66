/*
 * Carries the optional list of payment sources from the "payment_sources" JSON key and makes it
 * Parcelable. writeToParcel writes a presence flag, then a count, then each source in turn. The
 * nested creator reads these back in exactly that order, so the two methods must change together.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentSourceResponse (@SerializedName("payment_sources") val paymentSources: List<PaymentSource>?): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 flag tells whether the list is present
        if (paymentSources == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // An empty list writes 1 then 0 and is read back as an empty list, not as null.
            out.writeInt(paymentSources.size)
            for (source in paymentSources) {
                source.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PaymentSourceResponse> = PaymentSourceCreator()
    }

    class PaymentSourceCreator : Parcelable.Creator<PaymentSourceResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentSourceResponse {
            val paymentSources = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PaymentSource>(size)
                // Each source reads its fields from the shared parcel position, so every later
                // read depends on this one consuming exactly what was written.
                repeat(size) { list.add(PaymentSource.CREATOR.createFromParcel(parcel)) }
                list
            }
            return PaymentSourceResponse(paymentSources)
        }
        override fun newArray(size: Int) = arrayOfNulls<PaymentSourceResponse>(size)

    }
}

/*
 * Summarizes what a package costs: today's subtotal, total and tax, the lifetime price, and lists
 * of payments and fees, each being a nested Parcelable. The parcel layout is the four Price
 * records in fixed order, followed by two length-prefixed lists of PackagePlanPayment, and
 * PackagePlanCreator reads the same layout back. Swapping any two writes without swapping the
 * matching reads would put values into the wrong fields.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackagePlan(
        @SerializedName("today_subtotal")
        val todaySubtotal: Price,
        @SerializedName("today_total")
        val todayTotal: Price,
        @SerializedName("today_tax")
        val todayTax: Price,
        @SerializedName("lifetime_package_price")
        val lifetimePackagePrice: Price,
        @SerializedName("payments")
        val payments: List<PackagePlanPayment>,
        @SerializedName("fees")
        val fees: List<PackagePlanPayment>
): Parcelable
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagePlan> = PackagePlanCreator()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        todaySubtotal.writeToParcel(out, flags)
        todayTotal.writeToParcel(out, flags)
        todayTax.writeToParcel(out, flags)
        lifetimePackagePrice.writeToParcel(out, flags)
        // Each list is preceded by its size; for two payments and no fees the parcel holds 2, two
        // payment records, then 0.
        out.writeInt(payments.size)
        payments.forEach { it.writeToParcel(out, flags) }
        out.writeInt(fees.size)
        fees.forEach { it.writeToParcel(out, flags) }
    }

    class PackagePlanCreator: Parcelable.Creator<PackagePlan>
    {
        override fun createFromParcel(parcel: Parcel): PackagePlan
        {
            val todaySubtotal = Price.CREATOR.createFromParcel(parcel)
            val todayTotal = Price.CREATOR.createFromParcel(parcel)
            val todayTax = Price.CREATOR.createFromParcel(parcel)
            val lifetimePackagePrice = Price.CREATOR.createFromParcel(parcel)
            // The size read first serves as both the ArrayList capacity and the loop bound, so
            // exactly that many PackagePlanPayment records are consumed before the fees count is
            // read.
            val payments = parcel.readInt().let {
                val payments = ArrayList<PackagePlanPayment>(it)
                for(i in 0 until it)
                {
                    payments.add(PackagePlanPayment.CREATOR.createFromParcel(parcel))
                }
                payments
            }
            // The fees list is read the same way and must come after payments, since the two lists
            // were written in that order.
            val fees = parcel.readInt().let {
                val fees = ArrayList<PackagePlanPayment>(it)
                for(i in 0 until it)
                {
                    fees.add(PackagePlanPayment.CREATOR.createFromParcel(parcel))
                }
                fees
            }

            return PackagePlan(
                    todaySubtotal,
                    todayTotal,
                    todayTax,
                    lifetimePackagePrice,
                    payments,
                    fees
            )
        }

        override fun newArray(size: Int): Array<PackagePlan?>
        {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one credit entry of a package (a count, name, credit type and optional id) and parcels
 * those four values in order. Package writes and reads a list of these inline through
 * writeToParcel and CREATOR.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageCreditType(
        @SerializedName("count")
        val count: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("credit_type")
        val creditType: CreditType,
        @SerializedName("id")
        val id: String?
): Parcelable
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageCreditType> = PackageCreditTypeCreator()
    }

    override fun describeContents(): Int
    {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeInt(count)
        out.writeString(name)
        // The nested CreditType writes its own data here, so the creator must call
        // CreditType.CREATOR at the same point.
        creditType.writeToParcel(out, flags)
        out.writeString(id)
    }

    class PackageCreditTypeCreator: Parcelable.Creator<PackageCreditType>
    {
        override fun createFromParcel(parcel: Parcel): PackageCreditType
        {
            // Kotlin evaluates arguments left to right, so the reads happen in constructor order,
            // which is the write order; a null name throws from !!.
            return PackageCreditType(
                    parcel.readInt(),
                    parcel.readString()!!,
                    CreditType.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PackageCreditType?>
        {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Describes a purchasable package from the API, including its type, price, flags, credit entries
 * and an optional recurrence, and parcels it field by field. writeToParcel and PackageCreator must
 * keep the exact same sequence: the strings, the nested PackageType and Price records, seven
 * flags, a length-prefixed credit list, the credit type and count, two presence-flagged optional
 * values, then the contract URL and description. Nested types are written with their own
 * writeToParcel and read back through their CREATOR fields, so a layout change in them shifts
 * every field after them here.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Package(
        @SerializedName("id")
        val id: String,
        @SerializedName("clubready_id")
        val clubreadyId: String,
        @SerializedName("clubready_plan_id")
        val clubreadyPlanId: String?,
        @SerializedName("name")
        val name: String,
        @SerializedName("package_type")
        val packageType: PackageType,
        @SerializedName("price")
        val price: Price,
        @SerializedName("is_recurring")
        val recurring: Boolean,
        @SerializedName("is_membership")
        val membership: Boolean,
        @SerializedName("is_service")
        val service: Boolean,
        @SerializedName("is_addon")
        val addon: Boolean,
        @SerializedName("is_free")
        val free: Boolean,
        @SerializedName("has_contract")
        val contract: Boolean,
        @SerializedName("is_unlimited")
        val unlimited: Boolean,
        @SerializedName("credits")
        val credits: List<PackageCreditType>,
        @SerializedName("credit_type")
        val creditType: String?,
        @SerializedName("credit_count")
        val creditCount: Int,
        @SerializedName("interval")
        val interval: RecursionInterval?,
        @SerializedName("interval_count")
        val intervalCount: Int?,
        @SerializedName("contract_url")
        val contractUrl: String?,
        @SerializedName("description")
        val description: String?
): Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(id)
        out.writeString(clubreadyId)
        out.writeString(clubreadyPlanId)
        out.writeString(name)
        packageType.writeToParcel(out, flags)
        price.writeToParcel(out, flags)
        // Each flag is stored as 1 for true and 0 for false, and the creator treats any nonzero
        // int as true.
        out.writeInt(if (recurring)1 else 0)
        out.writeInt(if (membership)1 else 0)
        out.writeInt(if (service)1 else 0)
        out.writeInt(if (addon)1 else 0)
        out.writeInt(if (free)1 else 0)
        out.writeInt(if (contract)1 else 0)
        out.writeInt(if (unlimited)1 else 0)
        // The count prefix tells the creator how many PackageCreditType records follow; with an
        // empty list only 0 is written.
        out.writeInt(credits.size)
        credits.forEach{ it.writeToParcel(out, flags) }
        out.writeString(creditType)
        out.writeInt(creditCount)
        // Nullable nested values get a presence int first: 1 followed by the interval's own data,
        // or a lone 0 when it is null, so the reader knows whether to call
        // RecursionInterval.CREATOR.
        interval?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        }
        if(interval == null)
        {
            out.writeInt(0)
        }
        // This uses the same presence scheme for the optional count: a value of 3 is written as 1
        // then 3, while null is written as a single 0.
        intervalCount?.let{
            out.writeInt(1)
            out.writeInt(it)
        }
        if(intervalCount == null)
        {
            out.writeInt(0)
        }
        // writeString accepts null, so these nullable strings need no presence flag.
        out.writeString(contractUrl)
        out.writeString(description)
    }

    // Rebuilds a Package by reading in exactly the order writeToParcel wrote.
    class PackageCreator: Parcelable.Creator<Package>
    {
        override fun createFromParcel(parcel: Parcel): Package
        {
            val id = parcel.readString()
            val clubReadyId = parcel.readString()
            val clubReadyPlanId = parcel.readString()
            val name = parcel.readString()
            val packageType = PackageType.CREATOR.createFromParcel(parcel)
            val price = Price.CREATOR.createFromParcel(parcel)
            val isRecurring = parcel.readInt() != 0
            val isMembership = parcel.readInt() != 0
            val isService = parcel.readInt() != 0
            val isAddon = parcel.readInt() != 0
            val isFree = parcel.readInt() != 0
            val isContract = parcel.readInt() != 0
            val isUnlimited = parcel.readInt() != 0
            // This is the length of the credits list, not the creditCount property, which is read
            // later as numCreditsToUse.
            val creditCount = parcel.readInt()
            val creditList = ArrayList<PackageCreditType>(creditCount)
            // For a count of 0 the range 0..-1 is empty, so no credit records are read.
            for(i in 0..(creditCount - 1))
            {
                creditList.add(PackageCreditType.CREATOR.createFromParcel(parcel))
            }
            val creditType = parcel.readString()
            val numCreditsToUse = parcel.readInt()
            // A nonzero presence int means a RecursionInterval record follows; 0 means the field
            // is null and nothing more was written for it.
            val interval = when(parcel.readInt() != 0)
            {
                true -> RecursionInterval.CREATOR.createFromParcel(parcel)
                else -> null
            }
            val intervalCount = when(parcel.readInt() != 0)
            {
                true -> parcel.readInt()
                else -> null
            }
            val contractUrl = parcel.readString()
            val description = parcel.readString()

            // id, clubReadyId and name are asserted non-null and throw if a null string was read;
            // the other strings stay nullable.
            return Package(
                    id!!,
                    clubReadyId!!,
                    clubReadyPlanId,
                    name!!,
                    packageType,
                    price,
                    isRecurring,
                    isMembership,
                    isService,
                    isAddon,
                    isFree,
                    isContract,
                    isUnlimited,
                    creditList,
                    creditType,
                    numCreditsToUse,
                    interval,
                    intervalCount,
                    contractUrl,
                    description
            )
        }

        override fun newArray(size: Int): Array<Package?>
        {
            return arrayOfNulls(size)
        }

    }

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<Package> = PackageCreator()
    }
}

/*
 * Carries a package's details through an Android Parcel and rebuilds them from one. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order, with booleans as 1 or 0 ints, so
 * any added or moved field must change on both sides together.
 */
package com.cyvator.core.account.wrappers

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.PackageType
import com.cyvator.api.entities.RecursionInterval

data class PackageDto(
        val id: String,
        val type: PackageType,
        val name: String,
        val isRecurring: Boolean,
        val isUnlimited: Boolean,
        val price: Double,
        val currency: String,
        val clubreadyId: String,
        val clubreadyPlanId: String?,
        val interval: RecursionInterval?,
        val intervalCount: Int?,
        val isService: Boolean,
        val isFree: Boolean
) : Parcelable {
    /**
     * Each !! throws if the parcel holds null where a required field is expected, and nested
     * parcelables load through this class's class loader.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
,
            source.readParcelable<PackageType>(PackageDto::class.java.classLoader)!!,
            source.readString()!!
, 
            0 != source.readInt(),
            0 != source.readInt(),
            source.readDouble(),
            source.readString()!!
, 
            source.readString()!!
, 
            source.readString()
, 
            source.readParcelable<RecursionInterval>(PackageDto::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt()
,
            0 != source.readInt(),
            0 != source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(type, flags)
        writeString(name)
        writeInt((if (isRecurring) 1 else 0))
        writeInt((if (isUnlimited) 1 else 0))
        writeDouble(price)
        writeString(currency)
        writeString(clubreadyId)
        writeString(clubreadyPlanId)
        writeParcelable(interval, flags)
        // A presence flag precedes the count only when it is set
        writeInt(intervalCount.let {
            if (it == null) 0 else {
                writeInt(1)
                it
            }
        })
        writeInt((if (isService) 1 else 0))
        writeInt((if (isFree) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageDto> = object : Parcelable.Creator<PackageDto> {
            override fun createFromParcel(source: Parcel): PackageDto = PackageDto(source)
            override fun newArray(size: Int): Array<PackageDto?> = arrayOfNulls(size)
        }
    }
}

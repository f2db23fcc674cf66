/*
 * Names the two package kinds that Gson maps from the JSON strings "package" and "membership". A
 * value is parcelled as its constant name, and PackageTypeCreator turns that name back into the
 * constant.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class PackageType : Parcelable {
    @SerializedName("package")
    PACKAGE,

    @SerializedName("membership")
    MEMBERSHIP;


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class PackageTypeCreator : Parcelable.Creator<PackageType> {
        override fun createFromParcel(parcel: Parcel): PackageType {
            // valueOf throws if the string matches no constant, and a null string fails at the !!
            // first.
            return PackageType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PackageType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageType> = PackageTypeCreator()
    }


}

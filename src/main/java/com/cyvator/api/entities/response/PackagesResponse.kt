/*
 * Wraps the Gson list under packages and parcels it as an element count followed by each Package's
 * own data.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Package

data class PackagesResponse(
        @SerializedName("packages")
        val packages: List<Package>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // The count is written first so the creator knows how many Package records to read; an
        // empty list writes only 0.
        out.writeInt(packages.size)
        packages.forEach { it.writeToParcel(out, i) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagesResponse> = PackagesResponseCreator()
    }

    class PackagesResponseCreator : Parcelable.Creator<PackagesResponse> {
        override fun createFromParcel(parcel: Parcel): PackagesResponse = PackagesResponse(
                packages = mutableListOf<Package>().also {
                    // Reads the count, then calls Package.CREATOR that many times in order, each
                    // call advancing the parcel past one Package.
                    repeat(parcel.readInt()) { _ ->
                        it.add(Package.CREATOR.createFromParcel(parcel))
                    }
                }
        )

        override fun newArray(i: Int): Array<PackagesResponse?> = arrayOfNulls(i)
    }
}

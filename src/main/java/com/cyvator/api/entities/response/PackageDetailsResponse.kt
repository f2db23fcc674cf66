/*
 * Pairs a Package with its PackagePlan under the Gson keys package and plan, and parcels them by
 * letting each one write its own data back to back into the same Parcel.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.PackagePlan

data class PackageDetailsResponse(
        @SerializedName("package")
        val packageDetail: Package,
        @SerializedName("plan")
        val plan: PackagePlan
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            // Order matters: the creator reads the Package first and then the PackagePlan from the
            // same parcel position, so swapping these calls would misalign both objects.
            packageDetail.writeToParcel(out, i)
            plan.writeToParcel(out, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageDetailsResponse> = PackageDetailsResponseCreator()
    }

    class PackageDetailsResponseCreator : Parcelable.Creator<PackageDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PackageDetailsResponse = PackageDetailsResponse(
                Package.CREATOR.createFromParcel(parcel),
                PackagePlan.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(i: Int): Array<PackageDetailsResponse?> = arrayOfNulls(i)
    }
}

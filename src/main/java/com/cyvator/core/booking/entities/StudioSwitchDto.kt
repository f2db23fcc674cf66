/*
 * Carries the current and target studio for a studio switch, plus an optional class id, package
 * and referring screen. It travels across Android Parcels. writeToParcel and CREATOR must handle
 * fields in the same order, because Parcel values are read back by position.
 */
package com.cyvator.core.booking.entities

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.studio.StudioDto

data class StudioSwitchDto(
    val currentStudio: StudioDto,
    val targetStudio: StudioDto,
    val classId: String? = null,
    val isBookingFlow: Boolean = false,
    val packageDetails: PackageDto? = null,
    val referringScreen: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Both studios are written inline with no null marker and read back with
        // StudioDto.CREATOR.
        currentStudio.writeToParcel(out, flags)
        targetStudio.writeToParcel(out, flags)
        out.writeString(classId)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isBookingFlow) 1 else 0)
        // A 0 or 1 presence flag comes before the package, so the reader knows whether to read
        // one.
        if (packageDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            packageDetails.writeToParcel(out, flags)
        }
        out.writeString(referringScreen)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioSwitchDto> = object : Parcelable.Creator<StudioSwitchDto> {
            override fun createFromParcel(parcel: Parcel): StudioSwitchDto = StudioSwitchDto(
                currentStudio = StudioDto.CREATOR.createFromParcel(parcel),
                targetStudio = StudioDto.CREATOR.createFromParcel(parcel),
                classId = parcel.readString(),
                isBookingFlow = parcel.readInt() != 0,
                packageDetails = if (parcel.readInt() == 0) null else PackageDto.CREATOR.createFromParcel(parcel),
                referringScreen = parcel.readString(),
            )

            override fun newArray(size: Int): Array<StudioSwitchDto?> = arrayOfNulls(size)
        }
    }
}

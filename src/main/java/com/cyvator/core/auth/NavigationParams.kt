/*
 * Bundles the options that steer an authentication flow, such as booking mode, studio, class and
 * final destination, and sends them through an Android Parcel. Nullable nested objects get a 1 or
 * 0 presence int before their contents, and the Parcel constructor reads the same sequence in the
 * same order.
 */
package com.cyvator.core.auth

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.core.studio.StudioDto

data class NavigationParams(
        val isBookingFlow: Boolean = false,
        val studio: StudioDto? = null,
        val classId: String? = null,
        val showBackButton: Boolean = false,
        val destination: AuthFlowDestination? = null
) : Parcelable {

    /**
     * With all defaults the parcel holds 0, 0, a null string, 0, 0, and reading that back restores
     * nulls and false.
     */
    constructor(source: Parcel) : this(
            0 != source.readInt(),
            if (source.readInt() == 0) null else StudioDto.CREATOR.createFromParcel(source),
            source.readString(),
            0 != source.readInt(),
            if (source.readInt() == 0) null else AuthFlowDestination.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isBookingFlow) 1 else 0))
        studio.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        // classId needs no flag because writeString accepts null and readString returns it.
        writeString(classId)
        writeInt((if (showBackButton) 1 else 0))
        destination.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationParams> = object : Parcelable.Creator<NavigationParams> {
            override fun createFromParcel(source: Parcel): NavigationParams = NavigationParams(source)
            override fun newArray(size: Int): Array<NavigationParams?> = arrayOfNulls(size)
        }
    }
}

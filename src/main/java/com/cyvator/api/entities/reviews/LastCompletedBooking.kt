/*
 * The last finished class as Gson reads it and as it crosses parcels; every field is nullable, so
 * no read needs a null check.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The member's last finished class, which the rating screen asks about.
 */
data class LastCompletedBooking(
    @SerializedName("class_title") val classTitle: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("instructor") val instructor: LastCompletedBookingInstructor?,
    @SerializedName("location") val location: LastCompletedBookingLocation?,
    @SerializedName("id") val clubreadyId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields go out in constructor order, so CREATOR can pass each read straight to the
     * constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(classTitle)
        out.writeString(date)
        // Instructor and location are written as nested parcelables with their class names, which
        // the reader resolves through each class's own class loader.
        out.writeParcelable(instructor, flags)
        out.writeParcelable(location, flags)
        // The JSON id lands in clubreadyId and is written last, matching the final read.
        out.writeString(clubreadyId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LastCompletedBooking> = object : Parcelable.Creator<LastCompletedBooking> {
            override fun createFromParcel(parcel: Parcel) = LastCompletedBooking(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(LastCompletedBookingInstructor::class.java.classLoader),
                parcel.readParcelable(LastCompletedBookingLocation::class.java.classLoader),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LastCompletedBooking>(size)
        }
    }
}

/*
 * Review prompt data, read by Gson and carried in parcels, where both nullable parts round-trip as
 * null.
 */
package com.cyvator.api.entities.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Whether the member is asked to rate their last class, the questions and that class.
 */
data class Data(
    @SerializedName("is_requested") val isRequested: Boolean,
    @SerializedName("questions") val questions: List<Question>?,
    @SerializedName("last_completed_booking") val lastCompletedBooking: LastCompletedBooking?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isRequested) 1 else 0)
        // A null list is written as -1, which createTypedArrayList reads back as null, so missing
        // questions stay missing.
        out.writeTypedList(questions)
        // Records the class name before the fields; readParcelable needs LastCompletedBooking's
        // class loader to find that class again, and null reads back as null.
        out.writeParcelable(lastCompletedBooking, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(
                parcel.readInt() != 0,
                parcel.createTypedArrayList(Question.CREATOR),
                parcel.readParcelable(LastCompletedBooking::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }
}

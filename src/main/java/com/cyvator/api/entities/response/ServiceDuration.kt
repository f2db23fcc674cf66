/*
 * ServiceDuration pairs a service id with its length in minutes as read from JSON. It parcels the
 * id string and then the minute count, and ServiceDurationCreator reads them back in that same
 * order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceDuration(

    @SerializedName("id")
    val id: String,

    @SerializedName("duration_minutes")
    val durationMinutes: Int

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceDuration> = ServiceDurationCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(id)
        out.writeInt(durationMinutes)
    }

    class ServiceDurationCreator : Parcelable.Creator<ServiceDuration> {

        /**
         * The `!!` throws NullPointerException if the id was written as null, because the
         * constructor requires a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): ServiceDuration {

            return ServiceDuration(
                id = parcel.readString()!!,
                durationMinutes = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ServiceDuration?> = arrayOfNulls(size)
    }
}

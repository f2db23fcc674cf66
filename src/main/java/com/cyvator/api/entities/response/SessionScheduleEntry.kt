/*
 * An open session slot as Gson reads it from the API and as it travels in a parcel, field by field
 * in constructor order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * One open slot in a session schedule: when it runs, with which instructor and for how long.
 */
data class SessionScheduleEntry(
    @SerializedName("clubready_id") val clubreadyId: String,
    @SerializedName("starts_at") val startsAt: DateTime,
    @SerializedName("ends_at") val endsAt: DateTime,
    @SerializedName("instructor_clubready_id") val instructorClubreadyId: String,
    @SerializedName("instructor_id") val instructorId: String,
    @SerializedName("service_duration") val serviceDuration: ServiceDuration
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clubreadyId)
        // Both Joda times go through Java serialization, and the reader casts each back to a
        // non-null DateTime.
        out.writeSerializable(startsAt)
        out.writeSerializable(endsAt)
        out.writeString(instructorClubreadyId)
        out.writeString(instructorId)
        // The nested duration writes its own fields last, so ServiceDuration.CREATOR reads them
        // from where this writer stopped.
        serviceDuration.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SessionScheduleEntry> = object : Parcelable.Creator<SessionScheduleEntry> {
            // The three ids are read with !! because the writer only writes the non-null
            // constructor values.
            override fun createFromParcel(parcel: Parcel) = SessionScheduleEntry(
                parcel.readString()!!,
                parcel.readSerializable() as DateTime,
                parcel.readSerializable() as DateTime,
                parcel.readString()!!,
                parcel.readString()!!,
                ServiceDuration.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SessionScheduleEntry>(size)
        }
    }
}

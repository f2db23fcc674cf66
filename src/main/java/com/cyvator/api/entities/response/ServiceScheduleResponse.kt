/*
 * Carries a schedule response for one location and service type, parsed from JSON through Gson's
 * SerializedName keys, and lets it travel in a Parcel. Writing goes location, then service type,
 * then a count followed by each entry. The Parcel constructor reads in that same order, so the two
 * must change together.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio

data class ServiceScheduleResponse(
    @SerializedName("location")
    val location: Studio,
    @SerializedName("service_type")
    val serviceType: ServiceType,
    @SerializedName("schedule_entries")
    val sessionScheduleEntry: List<SessionScheduleEntry>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Studio.CREATOR.createFromParcel(parcel),
        ServiceType.CREATOR.createFromParcel(parcel),
        mutableListOf<SessionScheduleEntry>().apply {
            // The count written by writeToParcel sets how many entries are read here; a count of 0
            // leaves the list empty.
            repeat(parcel.readInt()) {
                add(SessionScheduleEntry.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.writeToParcel(parcel, flags)
        serviceType.writeToParcel(parcel, flags)
        parcel.writeInt(sessionScheduleEntry.size)
        sessionScheduleEntry.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ServiceScheduleResponse> {
        override fun createFromParcel(parcel: Parcel): ServiceScheduleResponse {
            return ServiceScheduleResponse(parcel)
        }

        override fun newArray(size: Int): Array<ServiceScheduleResponse?> {
            return arrayOfNulls(size)
        }
    }
}

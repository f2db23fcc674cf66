/*
 * Carries the response to a session booking check: Gson fills five nested objects from their JSON
 * keys, and the Parcelable code lets the whole response pass between Android components. Writing
 * and reading both hand off to each nested type's own parcel code. They do so in one fixed order:
 * location, booking status, duration, service type, then instructor. Both sides must keep that
 * order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.Studio

data class CheckSessionBookingResponse(
    @SerializedName("location")
    val location: Studio,
    @SerializedName("service_booking_status")
    val bookingInfo: SessionBookingInfo,
    @SerializedName("service_duration")
    val duration: ServiceDuration,
    @SerializedName("service_type")
    val serviceType: ServiceType,
    @SerializedName("instructor")
    val instructor: InstructorsItem
) : Parcelable {

    /**
     * Reads each part in the exact order writeToParcel wrote it. Swapping two lines would give one
     * type's bytes to another type's reader.
     */
    constructor(parcel: Parcel) : this(
        Studio.CREATOR.createFromParcel(parcel),
        SessionBookingInfo.CREATOR.createFromParcel(parcel),
        ServiceDuration.CREATOR.createFromParcel(parcel),
        ServiceType.CREATOR.createFromParcel(parcel),
        InstructorsItem.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null marker is written before any part, so every nested value must be present when
        // the object is parcelled.
        location.writeToParcel(parcel, flags)
        bookingInfo.writeToParcel(parcel, flags)
        duration.writeToParcel(parcel, flags)
        serviceType.writeToParcel(parcel, flags)
        instructor.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckSessionBookingResponse> {
        override fun createFromParcel(parcel: Parcel): CheckSessionBookingResponse {
            return CheckSessionBookingResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckSessionBookingResponse?> {
            return arrayOfNulls(size)
        }
    }
}

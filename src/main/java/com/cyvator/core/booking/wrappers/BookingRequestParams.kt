package com.cyvator.core.booking.wrappers

import android.os.Parcelable
import com.cyvator.api.entities.request.SessionBookingRequest
import com.cyvator.core.entities.ParcelableDateTime
import kotlinx.parcelize.Parcelize

/**
 * What a booking request names: the studio and the class, or for a one-on-one session the
 * instructor (sessionTypeId), the duration (resourceId) and the start time; isBooked tells that
 * the member already holds the booking.
 */
@Parcelize
data class BookingRequestParams(
    val locationId: String,
    val sessionTypeId: String,
    val resourceId: String? = null,
    val dateTime: ParcelableDateTime? = null,
    val isBooked: Boolean = false,
) : Parcelable

/** Build a SessionBookingRequest from params. */
fun BookingRequestParams.toSessionBookingRequest(): SessionBookingRequest {
    // Fails when resourceId is null; a missing start time becomes the string "null" rather
    // than an empty value.
    return SessionBookingRequest(
        sessionTypeId,
        resourceId!!,
        dateTime?.date.toString()
    )
}

/*
 * Answer to cancelling a session booking: a success flag, an optional message and the booking.
 */
package com.cyvator.api.entities.response

import com.google.gson.annotations.SerializedName

data class CancelSessionBookingResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("session_booking") val sessionBooking: SessionBooking
)

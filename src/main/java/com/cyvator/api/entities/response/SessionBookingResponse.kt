package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio
import com.google.gson.annotations.SerializedName

/**
 * A booked session (personal training) and the studio it takes place in.
 */
data class SessionBookingResponse(
    @SerializedName("session_booking") val sessionBooking: SessionBooking,
    @SerializedName("location") val studio: Studio
)

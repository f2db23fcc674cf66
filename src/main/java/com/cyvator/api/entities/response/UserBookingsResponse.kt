package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio
import com.google.gson.annotations.SerializedName

/**
 * The member's class and session bookings, with the studios they take place in.
 */
data class UserBookingsResponse(
    @SerializedName("bookings") val bookings: List<Booking>,
    @SerializedName("session_bookings") val sessionBookings: List<SessionBooking>,
    @SerializedName("locations") val studios: List<Studio>
)

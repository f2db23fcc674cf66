package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Booking body: whether to join the waitlist, and the chosen spot when the class has spots.
 */
data class BookingRequest(
    @SerializedName("waitlist") val waitlist: Boolean,
    @SerializedName("spot_id") val spotId: String? = null
)

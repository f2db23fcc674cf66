package com.cyvator.api.entities.response

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.Studio
import com.google.gson.annotations.SerializedName

/**
 * The answer to a booking call: the booking (or, for a class not booked yet, its booking info),
 * the studio and room it takes place in, and whether it may still be cancelled.
 */
data class BookingResponse(
    @SerializedName("booking") val booking: Booking?,
    @SerializedName("class_booking_info") val classBookingInfo: ClassBookingInfo?,
    @SerializedName("location") val studio: Studio,
    @SerializedName("room") val room: Room?,
    @SerializedName("status") val status: BookingStatus,
    @SerializedName("cancellable") val cancellable: Boolean
)

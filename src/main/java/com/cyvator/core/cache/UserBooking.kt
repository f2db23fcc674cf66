package com.cyvator.core.cache

import app.studio2.BookingStatus2
import org.joda.time.DateTime

/**
 * A booking kept on the device so its reminders can fire offline: one row per booking and
 * reminder type, with whether that reminder has been shown.
 */
data class UserBooking(
    val bookingId: String,
    val className: String?,
    val startsAt: DateTime,
    val endsAt: DateTime,
    val instructor: String?,
    val notificationType: Int,
    val bookingStatus: BookingStatus2,
    val isNotificationShown: Boolean = false,
    val location: BookingLocation
)

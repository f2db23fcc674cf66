/*
 * Derives the display status, BookingStatus2 imported as BookableStatus, and builds ScheduleItem
 * rows from schedule entries. Unbooked entries get availability from fullness, waitlist and cutoff
 * time. Booked ones get CHECK_IN or BOOKED from check-in settings and start time. Other API
 * statuses map one to one. resolveStatus covers every BookingStatus plus null, while
 * statusFromBooking sends its unlisted statuses to AVAILABLE.
 */
package com.cyvator.core.booking.entities

import app.classes.mapping.toClassDetail
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.formatTimeRange
import app.extensions3.isWeekendOrOffset
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.studio2.BookingStatus2 as BookableStatus

/**
 * WAITLIST_AVAILABLE needs a full class, a waitlist and a cutoff not yet passed. For example, a
 * class starting at 18:00 with no waitlistUntil has a 16:00 cutoff, so at 15:00 it is
 * WAITLIST_AVAILABLE and at 16:30 it is FULL.
 */
private fun resolveAvailability(
    isFull: Boolean,
    hasWaitlist: Boolean,
    cutoffTime: DateTime,
): BookableStatus = when {
    isFull && hasWaitlist && !cutoffTime.isBeforeNow -> BookableStatus.WAITLIST_AVAILABLE
    isFull -> BookableStatus.FULL
    else -> BookableStatus.AVAILABLE
}

/**
 * CHECK_IN needs check-ins enabled, no geolocation requirement and startsAt.isWeekendOrOffset(40)
 * true. If any condition fails, the result is BOOKED.
 */
private fun resolveBookedState(
    requiresGeolocation: Boolean,
    checkinsDisabled: Boolean,
    startsAt: DateTime,
): BookableStatus = when {
    !checkinsDisabled && !requiresGeolocation && startsAt.isWeekendOrOffset(40) -> {
        BookableStatus.CHECK_IN
    }
    else -> BookableStatus.BOOKED
}

// Without an explicit waitlist deadline, the cutoff is two hours before the class starts.
fun ScheduleEntry.resolveCutoffTime(): DateTime = waitlistUntil ?: startsAt.minusHours(2)

fun resolveStatus(
    status: BookingStatus?,
    isFull: Boolean,
    waitlistUntil: DateTime,
    requiresGeolocation: Boolean,
    checkinsDisabled: Boolean,
    startsAt: DateTime,
    hasWaitlist: Boolean = false,
): BookableStatus = when (status) {
    null -> resolveAvailability(isFull, hasWaitlist, waitlistUntil)
    BookingStatus.UNBOOKED -> BookableStatus.AVAILABLE
    BookingStatus.BOOKED -> resolveBookedState(requiresGeolocation, checkinsDisabled, startsAt)
    // Once the cutoff has passed and a spot is free, a waitlisted user can book outright. While
    // the class is full or before the cutoff, they stay WAITLISTED.
    BookingStatus.WAITLISTED -> when {
        waitlistUntil.isBeforeNow && !isFull -> BookableStatus.WAITLISTED_CAN_BOOK
        else -> BookableStatus.WAITLISTED
    }
    BookingStatus.CANCELLATION_NO_REFUND, BookingStatus.CANCELLATION_REFUND -> BookableStatus.USER_CANCELLED
    BookingStatus.CLUB_CANCELED -> BookableStatus.STUDIO_CANCELLED
    BookingStatus.NOSHOW -> BookableStatus.UNAVAILABLE
    BookingStatus.COMPLETED -> BookableStatus.COMPLETED
}

/**
 * Unlike resolveStatus, UNBOOKED and WAITLISTED fall into else here and become AVAILABLE.
 */
fun BookingStatus.statusFromBooking(
    requiresGeolocation: Boolean,
    checkinsDisabled: Boolean,
    startsAt: DateTime,
): BookableStatus = when (this) {
    BookingStatus.BOOKED -> resolveBookedState(requiresGeolocation, checkinsDisabled, startsAt)
    BookingStatus.CANCELLATION_NO_REFUND, BookingStatus.CANCELLATION_REFUND -> BookableStatus.USER_CANCELLED
    BookingStatus.CLUB_CANCELED -> BookableStatus.STUDIO_CANCELLED
    BookingStatus.NOSHOW -> BookableStatus.UNAVAILABLE
    BookingStatus.COMPLETED -> BookableStatus.COMPLETED
    else -> BookableStatus.AVAILABLE
}

fun ScheduleEntry.toScheduleItem(
    bookingDto: BookingDto.GroupBooking?,
): ScheduleItem {
    // A booking's already resolved status wins. Without a booking, availability is computed from
    // the entry's own cutoff.
    val status = bookingDto?.status ?: resolveAvailability(isFull, hasWaitlist, resolveCutoffTime())
    return buildScheduleItem(
        entry = this,
        status = status,
        bookingScheduleEntry = bookingDto?.scheduleEntry,
    )
}

private fun buildScheduleItem(
    entry: ScheduleEntry,
    status: BookableStatus,
    bookingScheduleEntry: ScheduleEntry?,
): ScheduleItem = ScheduleItem(
    classDetails = entry.toClassDetail(),
    status = status,
    timings = formatTimeRange(DateTimeZone.forID(entry.location.timezone), entry.startsAt, entry.endsAt),
    isSpotType = bookingScheduleEntry?.roomId != null || entry.roomId != null,
    waitlistPosition = bookingScheduleEntry?.waitlistPosition,
    waitlistSize = entry.waitlistSize,
)

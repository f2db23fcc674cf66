package com.cyvator.core.booking.entities

import app.booking.mapping.BookableClass
import agenda.fromPrivateBooking
import agenda.fromScheduleItem
import caching.toUserBookingDto
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.cache.UserBooking
import booking.channel.BookingType

/**
 * Maps a group booking; the waitlist cutoff from resolveCutoffTime also drives the status, so a
 * booking without waitlistUntil uses the time two hours before the class starts.
 */
fun Booking.toGroupBookingDto(): BookingDto {
    val statusRefineUntil = scheduleEntry.resolveCutoffTime()
    // resolveStatus is called without hasWaitlist, so the false default applies and an unbooked
    // full class resolves to FULL, never WAITLIST_AVAILABLE.
    return BookingDto.GroupBooking(
        bookingId = id,
        title = scheduleEntry.title,
        status = resolveStatus(
            status,
            scheduleEntry.isFull,
            statusRefineUntil,
            studio.checkinsRequireGeolocation,
            studio.isDisableCheckins,
            scheduleEntry.startsAt,
        ),
        startsAt = scheduleEntry.startsAt,
        endsAt = scheduleEntry.endsAt,
        location = studio,
        cancelCutoff = scheduleEntry.checkInFrom,
        refundPolicyData = scheduleEntry.checkInUntil,
        canCancelUntil = freeCancelUntil,
        instructor = scheduleEntry.instructor,
        clubreadyId = scheduleEntry.clubreadyId,
        entryId = scheduleEntry.entryId,
        null,
        categoryId = scheduleEntry.classCategory?.id,
        categoryName = scheduleEntry.classCategory?.name,
        scheduleEntry = scheduleEntry,
        studioId = locationId,
        classTypeId = scheduleEntry.classTypeId,
        hasWaitlist = scheduleEntry.hasWaitlist,
        canCheckinBeforeClassStarts = canCheckIn,
    )
}

/**
 * Private sessions have no fullness or waitlist, so status comes from statusFromBooking, which
 * maps anything not listed there to AVAILABLE.
 */
fun SessionBooking.toPrivateBookingDto(): BookingDto = BookingDto.PrivateBooking(
    bookingId = id,
    title = serviceName,
    status = status.statusFromBooking(
        location.checkinsRequireGeolocation,
        location.isDisableCheckins,
        startsAt,
    ),
    startsAt = startsAt,
    endsAt = endsAt,
    location = location,
    cancelCutoff = checkInFrom,
    refundPolicyData = checkInUntil,
    canCancelUntil = freeCancelUntil,
    instructor = instructor,
    clubreadyId = instructor.clubreadyId + "-${clubreadySessionSizeId}-${startsAt.h()}",
    clubreadyServiceId = clubreadyServiceId,
    clubreadySessionSizeId = clubreadySessionSizeId,
    null,
    null,
    durationMinutes = durationMinutes,
    serviceDuration = serviceDuration,
    scheduleEntry = scheduleEntry,
)

fun BookingDto.toAgendaItem(): BookableClass = when (this) {
    is BookingDto.GroupBooking -> scheduleEntry.toScheduleItem(this).fromScheduleItem()
    is BookingDto.PrivateBooking -> this.fromPrivateBooking()
}

/**
 * Builds the private booking first so the cached UserBooking carries the same status and ids as
 * the DTO.
 */
fun SessionBooking.toUserBookingFromSession(
    notificationType: BookingType,
): UserBooking = toUserBookingDto(
    toPrivateBookingDto(),
    notificationType,
)

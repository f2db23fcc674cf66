/*
 * Turns API booking responses into BookingDto values. Class bookings become GroupBooking and
 * session bookings become PrivateBooking. Those DTOs then feed agenda items and cached user
 * bookings. Display status comes from resolveStatus and statusFromBooking, so each path depends on
 * the start time and the studio's check-in settings. Group bookings also depend on the waitlist
 * cutoff.
 */
package com.cyvator.core.booking.entities

import app.booking.mapping.BookableClass
import app.booking.mapping.fromPrivateBooking
import app.booking.mapping.fromScheduleItem
import app.mapping.toUserBookingDto
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ServiceDuration
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.cache.UserBooking
import booking.channel.BookingType

fun Booking.toGroupBookingDto(): BookingDto {
    // This derived cutoff is passed to resolveStatus as waitlistUntil, so the waitlist checks
    // there compare against it rather than the raw field.
    val statusRefineUntil = scheduleEntry.resolveCutoffTime()
    val studio = scheduleEntry.location
    // isSpotType is true when either the booking has a room or its schedule entry has a room id.
    // durationId and seatId stay null for group bookings.
    return BookingDto.GroupBooking(
        bookingId = id,
        title = scheduleEntry.title,
        status = resolveStatus(
            status,
            scheduleEntry.isFull,
            statusRefineUntil,
            studio.requireGeolocation,
            studio.disableCheckins,
            scheduleEntry.startsAt,
        ),
        startsAt = scheduleEntry.startsAt,
        endsAt = scheduleEntry.endsAt,
        location = studio,
        checkInFrom = scheduleEntry.checkInFrom,
        checkInUntil = scheduleEntry.checkInUntil,
        freeCancelUntil = scheduleEntry.freeCancelUntil,
        instructor = scheduleEntry.instructor,
        clubreadyId = scheduleEntry.clubreadyId,
        scheduleId = scheduleEntry.id,
        durationId = null,
        classCategoryId = scheduleEntry.classCategory?.id,
        classCategoryName = scheduleEntry.classCategory?.name,
        scheduleEntry = scheduleEntry,
        seatId = null,
        classTypeId = scheduleEntry.classTypeId,
        hasWaitlist = scheduleEntry.hasWaitlist,
        isSpotType = room != null || scheduleEntry.roomId != null,
    )
}

/**
 * Status comes from statusFromBooking, which ignores waitlists. clubreadyId is built from the
 * instructor id, duration id and start millis, so "i9", 3 and 1700 give "i9-3-1700".
 * serviceDuration takes the service type's duration with a matching id. Otherwise, including when
 * serviceType is null, it is built from durationId and durationMinutes.
 */
fun SessionBooking.toPrivateBookingDto(): BookingDto = BookingDto.PrivateBooking(
    bookingId = id,
    title = serviceName,
    status = bookingStatus.statusFromBooking(
        location.requireGeolocation,
        location.disableCheckins,
        startsAt,
    ),
    startsAt = startsAt,
    endsAt = endsAt,
    location = location,
    checkInFrom = checkInFrom,
    checkInUntil = checkInUntil,
    freeCancelUntil = freeCancelUntil,
    instructor = instructor,
    clubreadyId = instructor.clubreadyId + "-${durationId}-${startsAt.millis}",
    scheduleId = scheduleEntry.id,
    durationId = durationId,
    classCategoryId = null,
    classCategoryName = null,
    scheduleEntry = scheduleEntry,
    duration = durationMinutes,
    serviceDuration = serviceType?.durations?.firstOrNull { it.id == durationId } ?: ServiceDuration(durationId, durationMinutes),
)

/**
 * Group bookings pass through a ScheduleItem built from their own schedule entry, so the booking's
 * status replaces computed availability. Private bookings map directly.
 */
fun BookingDto.toAgendaItem(): BookableClass = when (this) {
    is BookingDto.GroupBooking -> scheduleEntry.toScheduleItem(this).fromScheduleItem()
    is BookingDto.PrivateBooking -> this.fromPrivateBooking()
}

/**
 * Goes through the PrivateBooking DTO, so the cached entry gets the same status and synthesized
 * clubreadyId.
 */
fun SessionBooking.toUserBookingFromSession(
    notificationType: BookingType,
): UserBooking = toPrivateBookingDto().toUserBookingDto(notificationType)

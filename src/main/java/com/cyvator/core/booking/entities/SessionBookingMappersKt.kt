/*
 * Builds SessionClassDto values for private sessions, either from a booking check response or from
 * an existing PrivateBooking. The check path assembles a SessionScheduleEntry and hands it to
 * buildSessionBooking. That function marks the slot AVAILABLE with an empty sessionBookingId. The
 * booking path keeps the booking's own status and id.
 */
package com.cyvator.core.booking.entities

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.CheckSessionBookingResponse
import com.cyvator.api.entities.response.SessionScheduleEntry
import app.studio2.BookingStatus2 as BookableStatus
import app.studio2.SessionClassDto
import app.studio2.toInstructorDto

fun CheckSessionBookingResponse.toCheckedSessionBooking(): SessionClassDto {
    val instructorDetail = instructor.toInstructorDto(location)
    // The checked slot: it starts at the booking info's time and lasts the checked duration.
    val startsAt = bookingInfo.timing.startsAt
    val scheduleEntry = SessionScheduleEntry(
        clubreadyId = bookingInfo.bookingId ?: "",
        startsAt = startsAt,
        endsAt = startsAt.plusMinutes(duration.durationMinutes),
        instructorClubreadyId = instructor.clubreadyId ?: "",
        instructorId = instructor.id ?: "",
        serviceDuration = duration,
    )
    return scheduleEntry.buildSessionBooking(
        title = serviceType.name,
        studio = location,
        instructor = instructorDetail,
    )
}

fun SessionScheduleEntry.buildSessionBooking(
    title: String?,
    studio: Studio,
    instructor: InstructorDto,
): SessionClassDto = SessionClassDto(
    id = clubreadyId,
    title = title,
    startsAt = startsAt,
    endsAt = endsAt,
    clubreadyInstructorId = instructorClubreadyId,
    instructorId = instructorId,
    duration = serviceDuration,
    studio = studio,
    instructor = instructor,
    status = BookableStatus.AVAILABLE,
    sessionBookingId = "",
)

/**
 * The id fields fall back to empty strings when instructor is null, but the instructor!!
 * conversion throws, so a non-null instructor is required.
 */
fun BookingDto.PrivateBooking.toSessionBooking(): SessionClassDto = SessionClassDto(
    id = clubreadyId,
    title = title,
    startsAt = startsAt,
    endsAt = endsAt,
    clubreadyInstructorId = instructor?.clubreadyId ?: "",
    instructorId = instructor?.id ?: "",
    duration = serviceDuration,
    studio = location,
    instructor = instructor!!.toInstructorDto(location),
    status = status,
    sessionBookingId = bookingId,
)

package com.cyvator.core.booking.entities

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.CheckSessionBookingResponse
import com.cyvator.api.entities.response.SessionScheduleEntry
import app.studio2.BookingStatus2 as BookableStatus
import app.studio2.SessionClassDto
import schedule.toInstructorDto

fun CheckSessionBookingResponse.toCheckedSessionBooking(): SessionClassDto {
    val instructorDetail = instructor.toInstructorDto(location)
    return bookingInfo.scheduleEntry.buildSessionBooking(
        title = serviceType.name,
        studio = location,
        instructor = instructorDetail,
    )
}

/**
 * Entries from a session check start as AVAILABLE with an empty bookingId because no booking
 * exists yet.
 */
fun SessionScheduleEntry.buildSessionBooking(
    title: String?,
    studio: Studio,
    instructor: InstructorDto,
): SessionClassDto = SessionClassDto(
    id = clubreadyId,
    title = title,
    startsAt = startsAt,
    endsAt = endsAt,
    clubreadyId = instructorClubreadyId,
    instructorId = instructorId,
    serviceDuration = serviceDuration,
    studio = studio,
    instructor = instructor,
    bookableStatus = BookableStatus.AVAILABLE,
    bookingId = "",
)

/**
 * instructor must be non-null: the id fields fall back to empty strings, but the !! on the
 * instructor argument throws when it is null.
 */
fun BookingDto.PrivateBooking.toSessionBooking(): SessionClassDto = SessionClassDto(
    id = clubreadyId,
    title = title,
    startsAt = startsAt,
    endsAt = endsAt,
    clubreadyId = instructor?.clubreadyId ?: "",
    instructorId = instructor?.id ?: "",
    serviceDuration = serviceDuration,
    studio = location,
    instructor = instructor!!.toInstructorDto(location),
    bookableStatus = status,
    bookingId = bookingId,
)

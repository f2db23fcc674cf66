package app.mapping

import app.studio.detail.toStudioDto
import app.studio2.toInstructorDto
import app.util.types.toParcelableDateTime
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.booking.wrappers.BookingSummaryData

/**
 * The summary that the post-booking dialog shows for a class booking: the class, its times (the
 * labels in the studio's time zone), its instructor, the studio and the spot taken, if any.
 */
fun fromBooking(booking: Booking): BookingSummaryData = with(booking.scheduleEntry) {
    BookingSummaryData(
        title = title,
        startsAt = startsAt.toParcelableDateTime(),
        startTime = startTimeText,
        endsAt = endsAt.toParcelableDateTime(),
        endTime = endTimeText,
        instructor = instructor?.toInstructorDto(location),
        studio = location.toStudioDto(),
        spot = booking.seatId
    )
}

/** The same summary for a private session; a session has no spot. */
fun fromSessionBooking(booking: SessionBooking): BookingSummaryData = BookingSummaryData(
    title = booking.serviceName,
    startsAt = booking.startsAt.toParcelableDateTime(),
    startTime = booking.scheduleEntry.startTimeText,
    endsAt = booking.endsAt.toParcelableDateTime(),
    endTime = booking.scheduleEntry.endTimeText,
    instructor = booking.instructor.toInstructorDto(booking.location),
    studio = booking.location.toStudioDto(),
    spot = null
)

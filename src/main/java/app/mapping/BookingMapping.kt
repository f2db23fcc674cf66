package app.mapping

import booking.channel.BookingType
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.statusFromBooking
import com.cyvator.core.cache.BookingLocation
import com.cyvator.core.cache.UserBooking
import org.joda.time.DateTimeZone

/**
 * Builds the cached booking from an API response. The status is computed here from the location's
 * status rule and window and the session start. DateTimeZone.forID throws on an unrecognised zone
 * id.
 */
fun Booking.toUserBooking(notificationType: BookingType) = UserBooking(
    bookingId, session.title, session.startsAt, session.endsAt,
    session.instructor?.name,
    BookingLocation(
        location.name,
        location.address,
        location.city,
        location.state,
        location.latitude,
        location.longitude,
        DateTimeZone.forID(location.timeZone)
    ),
    notificationType.value,
    statusFromBooking(
        status,
        location.statusRule, location.statusWindow,
        session.startsAt
    )
)

/**
 * Unlike the API mapping, this one copies the DTO's stored status as is and does not recompute it.
 */
fun BookingDto.toUserBookingDto(notificationType: BookingType) = UserBooking(
    bookingId, title, startsAt, endsAt, instructor?.name,
    BookingLocation(
        location.name,
        location.address,
        location.city,
        location.state,
        location.latitude,
        location.longitude,
        DateTimeZone.forID(location.timeZone)
    ),
    notificationType.value,
    status
)

package app.mapping

import booking.channel.BookingType
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.statusFromBooking
import com.cyvator.core.cache.BookingLocation
import com.cyvator.core.cache.UserBooking
import org.joda.time.DateTimeZone

/**
 * Builds the cached booking from an API response. The status is computed here from the location's
 * check-in settings and the session start. DateTimeZone.forID throws on an unrecognised zone
 * id.
 */
fun Booking.toUserBooking(notificationType: BookingType) = UserBooking(
    id, scheduleEntry.title, scheduleEntry.startsAt, scheduleEntry.endsAt,
    scheduleEntry.instructor?.name,
    notificationType.value,
    status.statusFromBooking(
        scheduleEntry.location.requireGeolocation, scheduleEntry.location.disableCheckins,
        scheduleEntry.startsAt
    ),
    location = scheduleEntry.location.toBookingLocation()
)

/**
 * Unlike the API mapping, this one copies the DTO's stored status as is and does not recompute it.
 */
fun BookingDto.toUserBookingDto(notificationType: BookingType) = UserBooking(
    bookingId, title, startsAt, endsAt, instructor?.name,
    notificationType.value,
    status,
    location = location.toBookingLocation()
)

private fun Studio.toBookingLocation() = BookingLocation(
    id, brandId, name, address, latitude, longitude, DateTimeZone.forID(timezone)
)

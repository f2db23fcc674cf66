package app.booking.filters

import com.cyvator.core.booking.entities.BookingDto

// Keeps only confirmed bookings, keyed by their id
object ConfirmedBookingsByIdMapper : (List<BookingDto>) -> Map<String, BookingDto> {
    /**
     * Duplicate ids keep the last matching booking in list order.
     */
    override fun invoke(bookings: List<BookingDto>): Map<String, BookingDto> =
        bookings.filter { it.startsAt.isConfirmed() }.associateBy { it.clubreadyId }
}

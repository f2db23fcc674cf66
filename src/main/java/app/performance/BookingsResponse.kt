package app.performance

import com.cyvator.core.booking.entities.BookingDto

/**
 * A member's completed bookings, the performance screens' source where a brand keeps no workout
 * stats.
 */
data class BookingsResponse(val bookings: List<BookingDto>)

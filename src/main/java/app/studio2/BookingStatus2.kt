/*
 * Enumerates the booking states a class session can carry, from available through cancelled or
 * unavailable.
 */
package app.studio2

enum class BookingStatus2 {
    AVAILABLE,
    BOOKED,
    WAITLISTED,
    WAITLISTED_CAN_BOOK,
    WAITLIST_AVAILABLE,
    CHECK_IN,
    COMPLETED,
    FULL,
    USER_CANCELLED,
    STUDIO_CANCELLED,
    UNAVAILABLE
}

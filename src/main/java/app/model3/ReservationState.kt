/*
 * Maps a reservation status string to a state, and each state to text color, label and text
 * resource ids. fromStatus yields BOOKED for three statuses and BOOK for all others.
 */
package app.model3

import app.res.ResourceIds2
import app.res.TextColorRes

enum class ReservationState {
    BOOK,
    BOOKED,
    CANCELLED,
    DISABLED;

    /**
     * Only BOOKED has its own color.
     */
    val colorRes: Int
        get() = when (this) {
            BOOKED -> TextColorRes.BOOKED
            else -> TextColorRes.DEFAULT
        }

    val labelRes: Int
        get() = when (this) {
            BOOKED -> ResourceIds2.reservationLabelBooked
            else -> ResourceIds2.reservationLabel
        }

    /**
     * CANCELLED and DISABLED both fall to the disabled text via else.
     */
    val textRes: Int
        get() = when (this) {
            BOOKED -> ResourceIds2.reservationTextBooked
            BOOK -> ResourceIds2.reservationTextBook
            else -> ResourceIds2.reservationTextDisabled
        }

    companion object {
        fun fromStatus(status: String): ReservationState {
            // Matching is exact and case-sensitive, so "Booked" misses this list and yields BOOK.
            val bookedStates = listOf("booked", "waitlisted", "completed")
            val disabledStates = listOf(
                "cancelled_refund", "rescheduled", "club_rescheduled",
                "club_cancelled", "unbooked"
            )
            return when {
                bookedStates.contains(status) -> BOOKED
                disabledStates.contains(status) -> BOOK
                else -> BOOK
            }
        }
    }
}

package schedule

import app.main.UiEvent

/**
 * Returns true for booking update, booking removal and loading events.
 */
internal object ActivityTypeFilter : (UiEvent) -> Boolean {
    /**
     * Passes only the events that change or reload the booking list; every other event type is
     * dropped.
     */
    override fun invoke(event: UiEvent): Boolean = when (event) {
        is UiEvent.BookingUpdate,
        is UiEvent.RemoveBooking,
        is UiEvent.RemoveSessionBooking,
        is UiEvent.Loading -> true
        else -> false
    }
}

/*
 * True only for booking or session booking update and removal events; false for any other UI
 * event.
 */
package booking

import app.main.UiEvent

object StatusEventFilter : (UiEvent) -> Boolean {
    override fun invoke(it: UiEvent): Boolean {
        return it is UiEvent.BookingUpdate || it is UiEvent.RemoveBooking || it is UiEvent.SessionBookingUpdate ||
            it is UiEvent.RemoveSessionBooking
    }
}

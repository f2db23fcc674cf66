package booking

import app.main.UiEvent

/**
 * Matches any booking or waitlist change, whether created, canceled, joined or left.
 */
object StatusEventFilter : (UiEvent) -> Boolean {
    override fun invoke(it: UiEvent): Boolean {
        return it is UiEvent.BookingCreated || it is UiEvent.BookingCanceled || it is UiEvent.WaitlistJoined ||
            it is UiEvent.WaitlistLeft
    }
}

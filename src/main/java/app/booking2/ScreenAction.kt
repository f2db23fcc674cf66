/*
 * Actions for the booking screen: check a booking, given its request parameters and referring
 * screen; reset; or toggle whether metrics are hidden.
 */
package app.booking2

import com.cyvator.core.booking.wrappers.BookingRequestParams

sealed class ScreenAction {
    data class CheckBooking(
        val bookingRequestParams: BookingRequestParams,
        val referringScreen: String
    ) : ScreenAction()

    object Reset : ScreenAction()

    data class ToggleMetrics(val hideMetrics: Boolean) : ScreenAction()
}

/*
 * Drives NotificationSettingViewModel with two switch changes and then looks for each value where
 * it should land. The confirmation switch is checked in a profile fetched again from the server
 * and in the state. The reminder switches are checked through the repository's device-side
 * isNotificationEnabled. Each change waits for its own state before the next is sent, so the
 * confirmation's save has finished before the reminder changes.
 */
package app.viewmodel

import android.app.Application
import app.performance.NotificationSettingsAction.NotificationPreferenceChange
import booking.channel.BookingType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Notification settings list each booking type with its switch; the booking confirmation switch
 * is saved in the member's profile on the server, the reminders only on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingTest {
    @After
    fun stopBackend() = SignedInMember.stop()

    @Test
    fun confirmationsAreSavedInTheProfileAndRemindersOnTheDevice() = with(SignedInMember.start()) {
        val viewModel = NotificationSettingViewModel(schedulers, profiles, app.main.CommunicationBusImpl(), tracker)
        val shown = viewModel.awaitState { !it.isLoading }
        // Local settings come first, then API settings, in that order.
        assertEquals(BookingType.LOCAL_SETTINGS + BookingType.API_SETTINGS, shown.data.map { it.first })
        resume(viewModel)

        viewModel.sendEvent(NotificationPreferenceChange(BookingType.BOOKING_CONFIRMATION, false))
        // This state must be out of loading and show the confirmation off, so the server save has
        // completed.
        viewModel.awaitState { state -> !state.isLoading && state.data.contains(BookingType.BOOKING_CONFIRMATION to false) }
        viewModel.sendEvent(NotificationPreferenceChange(BookingType.BOOKING_REMINDER_1_HOUR, false))
        val state = viewModel.awaitState { it.data.contains(BookingType.BOOKING_REMINDER_1_HOUR to false) }

        // The confirmation switch is stored as isBookedOffWaitlistNotificationEnabled, both in the
        // server's profile and in the state's copy.
        assertFalse(profiles.fetchProfile().blockingFirst().isBookedOffWaitlistNotificationEnabled)
        assertFalse(state.userProfile!!.isBookedOffWaitlistNotificationEnabled)
        assertFalse(profiles.isNotificationEnabled(BookingType.BOOKING_REMINDER_1_HOUR))
        // Only the 1-hour reminder changed; the 24-hour one is still on.
        assertTrue(profiles.isNotificationEnabled(BookingType.BOOKING_REMINDER_24_HOUR))
    }
}

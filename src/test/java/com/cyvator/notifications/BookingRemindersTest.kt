/*
 * Follows one booking reminder end to end: a booking is stored in the DAO, a boot broadcast
 * schedules its alarm, and delivering the alarm's intent posts the notification. The injected
 * receiver supplies the bookings service, and a stored access token that has not yet expired
 * stands for a signed-in member. The alarm and the notification appear asynchronously, so both are
 * read through a polling helper.
 */
package com.cyvator.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.studio2.BookingStatus2
import app.testing.AppTestRunner
import booking.channel.BookingType
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.cache.BookingLocation
import com.cyvator.core.cache.UserBooking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class BookingRemindersTest {

    private val app = ApplicationProvider.getApplicationContext<CyvatorApplication>()

    /**
     * Tries up to 200 times, idling the main looper and sleeping 50 ms between tries, which comes
     * to roughly 10 s before it fails.
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Nothing arrived in time")
    }

    @Test
    fun afterABootTheStoredReminderIsScheduledAndItsAlarmPostsTheNotification() {
        val preferences = Robolectric.setupService(MessagingService::class.java).preferenceStore
        preferences.setAccessToken("token")
        // The expiry is stored in seconds since the epoch, hence the division by 1000; one day
        // ahead keeps the token valid.
        preferences.setAccessTokenExpiresAt(DateTime.now().plusDays(1).millis / 1000)
        val bookings = BookingNotificationReceiver().also { app.appComponent.inject(it) }.bookingsService
        // Three hours ahead keeps the reminder time in the future: 180 − 65 = 115 minutes from
        // now.
        val startsAt = DateTime.now().plusHours(3)
        bookings.bookingsDao.save(
            UserBooking(
                bookingId = "b1", className = "Ride 45", startsAt = startsAt, endsAt = startsAt.plusMinutes(45),
                instructor = "Ana Ruiz", notificationType = BookingType.BOOKING_REMINDER_1_HOUR.value,
                bookingStatus = BookingStatus2.BOOKED,
                location = BookingLocation("101", "1", "Downtown", "100 Main St", 40.7128, -74.006, DateTimeZone.UTC)
            )
        )

        BootCompleteReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = await { alarms.scheduledAlarms.firstOrNull() }
        // The one-hour reminder fires 65 minutes before the start, so for a class three hours out
        // the trigger is 115 minutes from now.
        assertEquals(startsAt.minusMinutes(65).millis, alarm.triggerAtMs)

        // Hands the PendingIntent's saved intent straight to a new receiver, as the alarm would
        // deliver it.
        BookingNotificationReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = await { notifications.allNotifications.firstOrNull() }
        assertEquals("Class reminder", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ride 45 at Downtown starts in about an hour.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}

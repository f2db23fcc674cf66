/*
 * Feeds two pushes that differ only in userId to the messaging service and checks what it does
 * with each. Only the push whose userId matches the push id stored in preferences is posted, on
 * the booking_confirmation channel, while the Airship push listener receives both, in the order
 * they arrived.
 */
package com.cyvator.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import com.cyvator.core.CyvatorApplication
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MessagingServiceTest {

    private val app = ApplicationProvider.getApplicationContext<CyvatorApplication>()

    /**
     * Builds a notification-style RemoteMessage from a bundle; the userId entry is carried as data
     * next to the notification fields.
     */
    private fun push(userId: String) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Booking confirmed")
        putString("gcm.n.body", "Ride 45 tomorrow at 07:00")
        putString("userId", userId)
    })

    @Test
    fun confirmationPushIsShownOnlyForTheStoredMemberAndEveryPushReachesAirship() {
        val service = Robolectric.setupService(MessagingService::class.java)
        // The member's push id, as the token sync stores it.
        service.preferenceStore.setUserPushNotificationId(42)
        val handedOn = mutableListOf<PushMessage>()
        // Records every message Airship hands to its push listeners, so pushes that are not posted
        // can still be checked.
        UAirship.shared().pushManager.addPushListener { message, _ -> handedOn += message }

        service.onMessageReceived(push(userId = "42"))
        service.onMessageReceived(push(userId = "7"))

        // single() fails if the push for user 7 were posted as well, or if nothing were posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Booking confirmed", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ride 45 tomorrow at 07:00", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("booking_confirmation", posted.channelId)
        assertEquals(listOf("42", "7"), handedOn.map { it.data["userId"] })
    }
}

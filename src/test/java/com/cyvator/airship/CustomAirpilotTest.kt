/*
 * Tracking one screen is followed by reading the shared Airship instance. The test then checks its
 * configured notification channel, icon and URL allow list. It also checks that the system holds a
 * channel with high importance under the custom ID.
 */
package com.cyvator.airship

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics2.ScreenTracker
import app.res.DrawableIds
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomAirpilotTest {

    @Test
    fun airshipTakesOffThroughTheManifestsAutopilotWhenTheFirstScreenIsTracked() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // UAirship.shared() is read only after this call.
        ScreenTracker().trackScreen("Home")

        val options = UAirship.shared().airshipConfigOptions
        assertEquals("com.urbanairship.default", options.notificationChannel)
        assertEquals(DrawableIds.notificationIcon, options.notificationIcon)
        assertEquals(listOf("*"), options.urlAllowList)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Null when no such channel is registered; assertNotNull then fails.
        val channel = manager.getNotificationChannel("airship_custom_channel")
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}

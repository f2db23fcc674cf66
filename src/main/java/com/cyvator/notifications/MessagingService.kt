/*
 * Handles Firebase Cloud Messaging callbacks. onCreate injects the auth service and preference
 * store before the other callbacks use them. onMessageReceived may post a local
 * booking-confirmation notification that opens MainActivity. onNewToken saves the new push token,
 * starts a push sync, and passes the token on. Every incoming message reaches PushMessagingHelper,
 * whether or not a confirmation was shown.
 */
package com.cyvator.notifications

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.booking3.AuthService
import app.data.PreferenceStore
import app.insets.getNotificationManager
import app.push.PushMessagingHelper
import app.res.DrawableIds
import booking.channel.BookingType
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvator.MainActivity
import com.cyvator.core.CyvatorApplication
import javax.inject.Inject

class MessagingService : FirebaseMessagingService() {

    private fun showBookingConfirmation(content: RemoteMessage.Notification) {
        // Keeps the low 28 bits of the clock so the id is a non-negative Int; for example,
        // 0x18F2A3B4C5D becomes 0xA3B4C5D. The value doubles as the PendingIntent request code,
        // and it repeats about every 3.1 days, since 2^28 ms is 268,435,456 ms.
        val notificationId = (System.currentTimeMillis() and 0xfffffff).toInt()
        val intent = Intent(applicationContext, MainActivity::class.java)
        var flags = PendingIntent.FLAG_IMMUTABLE
        // On API 31 and above only FLAG_IMMUTABLE is used; older versions also add FLAG_ONE_SHOT,
        // so the intent fires only once.
        flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags else flags or PendingIntent.FLAG_ONE_SHOT
        val pendingIntent = PendingIntent.getActivity(applicationContext, notificationId, intent, flags)

        // On API 26 and above the "booking_confirmation" channel must already exist, or the
        // platform does not display the notification.
        val builder = NotificationCompat.Builder(applicationContext, "booking_confirmation")
            .setSmallIcon(DrawableIds.notificationIcon)
            .setContentTitle(content.title)
            .setContentText(content.body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setGroup("2")
            .setAutoCancel(true)

        applicationContext.getNotificationManager().notify(notificationId, builder.build())
    }

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var preferenceStore: PreferenceStore

    override fun onCreate() {
        super.onCreate()

        (application as CyvatorApplication)
            .appComponent
            .inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val notification = message.notification
        if (notification != null) {
            val userId = message.data["userId"]?.toInt()
            // The confirmation is shown only when that type is enabled and the payload's "userId"
            // equals the value returned by getStoredCount.
            if (authService.isTypeEnabled(BookingType.BOOKING_CONFIRMATION) && userId == authService.getStoredCount()) {
                showBookingConfirmation(notification)
            }
        }

        PushMessagingHelper.handleMessage(applicationContext, message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        preferenceStore.setFirebaseToken(token)
        authService.syncPushNotifications()
        PushMessagingHelper.handleNewToken(applicationContext, token)
    }
}

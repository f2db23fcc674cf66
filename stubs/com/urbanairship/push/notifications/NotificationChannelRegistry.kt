// Stand-in for Urban Airship's notification channel registry (com.urbanairship.push.notifications
// .NotificationChannelRegistry): creates the app's channels with Android's NotificationManager.
package com.urbanairship.push.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationChannelRegistry internal constructor(private val context: Context) {

    fun createNotificationChannel(channel: NotificationChannelCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(channel.id, channel.name, channel.importance))
        }
    }
}

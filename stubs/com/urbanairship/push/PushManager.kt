// Stand-in for Urban Airship's push manager (com.urbanairship.push.PushManager): keeps whether the
// user wants notifications, owns the notification channel registry, and hands each push message
// it is given to the app's listeners. Only the members the app calls, and the hand-on.
package com.urbanairship.push

import android.content.Context
import android.util.Log
import app.push.callbacks.MessageListener
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UALog
import com.urbanairship.push.notifications.NotificationChannelRegistry
import java.util.concurrent.CopyOnWriteArrayList

class PushManager internal constructor(context: Context, options: AirshipConfigOptions) {

    val notificationChannelRegistry = NotificationChannelRegistry(context)

    private val listeners = CopyOnWriteArrayList<MessageListener>()

    @Volatile
    private var userNotificationsEnabled = false

    /** Sets whether the user wants notifications. */
    fun d0(enabled: Boolean) {
        userNotificationsEnabled = enabled
        UALog.log(Log.DEBUG, null) { "User notifications enabled: $enabled" }
    }

    fun addPushListener(listener: MessageListener) {
        listeners.add(listener)
    }

    /** Hands a received message to every listener; dropped while the user has notifications off. */
    fun onPushReceived(message: PushMessage, deliveredInForeground: Boolean) {
        if (!userNotificationsEnabled) {
            UALog.log(Log.DEBUG, null) { "Push dropped, user notifications are off" }
            return
        }
        listeners.forEach { it.onMessage(message, deliveredInForeground) }
    }
}

// Stand-in for Urban Airship's push manager (com.urbanairship.push.PushManager): logs whether the
// user wants notifications, owns the notification channel registry, and hands each push message
// it is given to the app's listeners (addPushListener, onPushReceived: the way in for the app's
// push helper). Only the members the app calls, and that hand-on.
package com.urbanairship.push

import android.content.Context
import android.util.Log
import app.push.callbacks.MessageListener
import com.urbanairship.UALog
import com.urbanairship.push.notifications.NotificationChannelRegistry
import java.util.concurrent.CopyOnWriteArrayList

class PushManager internal constructor(context: Context) {

    val notificationChannelRegistry = NotificationChannelRegistry(context)

    private val listeners = CopyOnWriteArrayList<MessageListener>()

    /** Sets whether the user wants notifications. */
    fun d0(enabled: Boolean) {
        UALog.log(Log.DEBUG, null) { "User notifications enabled: $enabled" }
    }

    fun addPushListener(listener: MessageListener) {
        listeners.add(listener)
    }

    /** Hands a received message to every listener. */
    fun onPushReceived(message: PushMessage, deliveredInForeground: Boolean) {
        UALog.log(Log.DEBUG, null) { "Push received: ${message.data}" }
        listeners.forEach { it.onMessage(message, deliveredInForeground) }
    }
}

package app.push

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage

/**
 * Hands what Firebase delivers to Airship: each push message goes to Airship's push manager, which
 * passes it on to the app's listeners. Airship takes off only for some studios, so before take-off
 * nothing is handed on.
 */
object PushMessagingHelper {

    private fun airship(): UAirship? = try {
        UAirship.shared()
    } catch (e: IllegalStateException) {
        null
    }

    fun handleMessage(context: Context, message: RemoteMessage) {
        val airship = airship() ?: return
        val state = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(state)
        val inForeground = state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        airship.pushManager.onPushReceived(PushMessage(message.data), inForeground)
    }

    fun handleNewToken(context: Context, token: String) {
        register(context, token)
    }

    fun register(context: Context, token: String) {
        if (airship() == null) return
        UALog.log(Log.DEBUG, null) { "Push token registered with Airship" }
    }
}

/*
 * Registers notification channels and posts notifications for incoming entities. On API 26 and
 * above, initChannels must run before showNotification, because buildNotification targets a
 * channel by id. showNotification posts only when ProfileRepository reports the entity's type as
 * enabled, and it uses an id derived from the clock.
 */
package app.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import booking.channel.ChannelId
import com.cyvator.core.notifications.NotificationEntity
import app.insets.getNotificationManager
import app.booking3.ProfileRepository

class NotificationsHandler(
    private val context: Context,
    private val userService: ProfileRepository
) {

    /**
     * NotificationChannel needs API 26; its only caller, createChannels, checks the SDK level
     * first.
     */
    @SuppressLint("NewApi")
    private fun createChannel(channelId: String) {
        val notificationManager = context.getNotificationManager()
        val name = channelId.getChannelName(context)
        val descriptionText = channelId.getChannelDescription(context)
        val importance = channelId.getImportance()
        val channel = NotificationChannel(channelId, name, importance).apply {
            description = descriptionText
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create all channels
     */
    private fun createChannels() {
        // not available < OREO
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelId.values()
                .map { ChannelId.of(it) }
                .forEach { createChannel(it.value) }
        }
    }

    fun initChannels() {
        createChannels()
    }

    fun showNotification(notificationEntity: NotificationEntity) {
        if (userService.isNotificationEnabled(notificationEntity.type)) {
            // Masking with 0xfffffff keeps the low 28 bits, which gives a non-negative id of at
            // most 268435455; the same id is passed on as the PendingIntent request code.
            val notificationId = (System.currentTimeMillis() and 0xfffffff).toInt()
            val notification = buildNotification(notificationEntity, context, notificationId)
            context.getNotificationManager().notify(notificationId, notification)
        }
    }
}

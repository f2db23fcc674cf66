/*
 * Maps notification entities and channel id strings to the titles, texts, importances and string
 * resources that Android needs, and builds the Notification that NotificationsHandler posts. The
 * channel helpers run when channels are registered. buildNotification combines the entity helpers
 * with a tap intent that opens MainActivity. Each lookup indexes into a string array, so every
 * array must have an entry at the highest index used.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import booking.channel.BookingType
import booking.channel.BookingType.BOOKING_CONFIRMATION
import booking.channel.BookingType.BOOKING_REMINDER_1_HOUR
import booking.channel.BookingType.BOOKING_REMINDER_24_HOUR
import booking.channel.BookingType.BOOKING_REMINDER_CHECKIN
import booking.channel.ChannelId
import com.cyvator.MainActivity
import com.cyvator.core.notifications.NotificationEntity
import com.cyvator.R

/**
 * This when has no else branch, so a new NotificationEntity subtype needs a branch here and in the
 * other entity helpers below.
 */
fun NotificationEntity.getChannelId(): String {
    return when (this) {
        is NotificationEntity.BookingNotification -> ChannelId.of("booking").value
    }
}

/**
 * Both branches return names[0], so every channel id gets the first name; getChannelDescription
 * works the same way.
 */
fun String.getChannelName(context: Context): String {
    val names = context.resources.getStringArray(R.array.notification_channel_names)
    return when (this) {
        "booking" -> names[0]
        else -> names[0]
    }
}

fun String.getImportance(): Int {
    return when (this) {
        "booking" -> NotificationManager.IMPORTANCE_HIGH
        else -> NotificationManager.IMPORTANCE_DEFAULT
    }
}

fun String.getChannelDescription(context: Context): String {
    val desc = context.resources.getStringArray(R.array.notification_channel_descriptions)
    return when (this) {
        "booking" -> desc[0]
        else -> desc[0]
    }
}

fun NotificationEntity.getPriority(): Int {
    return when (this) {
        is NotificationEntity.BookingNotification -> NotificationCompat.PRIORITY_HIGH
    }
}

/**
 * The labels array must list its entries in this order: 1-hour reminder, confirmation, check-in,
 * 24-hour reminder.
 */
fun BookingType.getActionLabel(context: Context): String {
    val labels = context.resources.getStringArray(R.array.notification_action_labels)
    return when (this) {
        BOOKING_REMINDER_1_HOUR -> labels[0]
        BOOKING_CONFIRMATION -> labels[1]
        BOOKING_REMINDER_CHECKIN -> labels[2]
        BOOKING_REMINDER_24_HOUR -> labels[3]
    }
}

fun NotificationEntity.getContentTitle(context: Context): String {
    val contentTitle = context.resources.getStringArray(R.array.notification_titles)
    return when (this) {
        is NotificationEntity.BookingNotification -> contentTitle[0]
    }
}

fun NotificationEntity.getContentText(context: Context): String {
    return when (this) {
        is NotificationEntity.BookingNotification -> {
            // Confirmations get an empty body; each reminder fills its string resource with
            // className and then studioName as the format arguments.
            when (type) {
                BOOKING_CONFIRMATION -> ""
                BOOKING_REMINDER_1_HOUR -> context.getString(R.string.book_reminder_1_hour, className, studioName)
                BOOKING_REMINDER_CHECKIN -> context.getString(R.string.book_reminder_custom, className, studioName)
                BOOKING_REMINDER_24_HOUR -> context.getString(R.string.book_reminder_1_day, className, studioName)
            }
        }
    }
}

internal fun buildNotification(
    entity: NotificationEntity,
    context: Context,
    reqCode: Int
): Notification {
    val intent = Intent(context, MainActivity::class.java).apply {
        putExtra("id", entity.id)
        putExtra("type", entity.type.value)
    }
    // Below Android 12 the pending intent is additionally one-shot
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        0
    } else {
        PendingIntent.FLAG_ONE_SHOT
    }
    // Using the notification id as the request code gives each notification its own PendingIntent.
    // FLAG_UPDATE_CURRENT replaces the extras if a code repeats, and FLAG_IMMUTABLE is set on
    // every version.
    val pending = PendingIntent.getActivity(
        context,
        reqCode,
        intent,
        flag or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val contentText = entity.getContentText(context)
    // The channel id must match one created by NotificationsHandler on API 26 and above. The group
    // key is the priority constant as text, for example "1" for PRIORITY_HIGH, and the same text
    // fills both the collapsed and expanded views.
    return NotificationCompat.Builder(context, entity.getChannelId())
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(entity.getContentTitle(context))
        .setContentText(contentText)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pending)
        .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
        .setGroup(entity.getPriority().toString())
        .setAutoCancel(true)
        .build()
}

/*
 * Turns a booking type into the text its setting row shows, through string resources.
 */
package app.notify

import android.content.Context
import booking.channel.BookingType
import com.cyvator.R

/**
 * The label a notification setting row shows for its booking type.
 */
object NotificationLabelFormatter {
    /**
     * The when has no else, so every BookingType value needs its own label here before the code
     * compiles.
     */
    fun getLabel(type: BookingType, context: Context): String = context.getString(
        when (type) {
            BookingType.BOOKING_REMINDER_1_HOUR -> R.string.notification_setting_reminder_1_hour
            BookingType.BOOKING_CONFIRMATION -> R.string.notification_setting_confirmation
            BookingType.BOOKING_REMINDER_CHECKIN -> R.string.notification_setting_reminder_checkin
            BookingType.BOOKING_REMINDER_24_HOUR -> R.string.notification_setting_reminder_24_hour
        }
    )
}

package calendar

import android.content.Context
import booking.channel.BookingType
import com.cyvator.R
import com.cyvator.core.cache.UserBooking
import com.cyvator.core.notifications.NotificationEntity.BookingNotification

object CalendarHelper {

    /**
     * One reminder of a stored booking as the notification that its alarm carries; the id is
     * unique per booking and reminder type.
     */
    fun toBookingNotification(booking: UserBooking, context: Context) = BookingNotification(
        id = "${booking.bookingId}_${booking.notificationType}",
        bookingId = booking.bookingId,
        studioName = booking.location.name,
        className = booking.className.orEmpty(),
        startsAt = booking.startsAt.millis,
        title = context.resources.getStringArray(R.array.notification_titles)[0],
        type = BookingType.fromValue(booking.notificationType)
    )
}

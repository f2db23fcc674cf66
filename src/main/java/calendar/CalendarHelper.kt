/*
 * Turns booking data into calendar and reminder material. addToCalendar builds an ACTION_EDIT
 * intent for the calendar app's event editor, and two private builders supply its text.
 * buildEventDescription writes the description from the studio name, phone and instructor.
 * buildStudioDescription writes the location from the studio's address lines.
 * toBookingNotification maps a stored booking to the notification its reminder alarm carries,
 * titled with the first entry of the notification_titles array. Nothing here keeps state between
 * calls.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.CalendarContract
import androidx.fragment.app.Fragment
import booking.channel.BookingType
import com.cyvator.core.booking.wrappers.CalendarEventDetails
import com.cyvator.core.studio.StudioDto
import com.cyvator.R
import com.cyvator.core.cache.UserBooking
import com.cyvator.core.notifications.NotificationEntity.BookingNotification

object CalendarHelper {

    /** Opens the calendar app's editor with the event filled in. */
    fun addEvent(fragment: Fragment, details: CalendarEventDetails) = fragment.addToCalendar(details)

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

/**
 * Writes the instructor_label string, a space and the studio name, then the phone on its own line
 * when present, then the instructor line when present. Only the instructor line has no newline
 * after it. So a studio with a phone and no instructor gives two lines that end in a newline.
 */
private fun buildEventDescription(
    details: CalendarEventDetails,
    resources: Resources
): String {
    return StringBuilder().apply {
        append(resources.getString(R.string.instructor_label) + " ${details.studio.name}")
        append('\n')
        details.studio.phone?.let {
            append(it)
            append('\n')
        }
        details.instructor?.let { instructor ->
            append(resources.getString(R.string.with_instructor_label, instructor.name))
        }
    }.toString()
}

/**
 * Writes one address part per line: address, then address2 only when non-null (so no blank line
 * appears), then city, state and zip, with no newline after zip.
 */
private fun buildStudioDescription(studio: StudioDto) : String {
    return StringBuilder().apply {
        append(studio.address)
        append('\n')
        studio.address2?.let {
            append(it)
            append('\n')
        }
        append(studio.city)
        append('\n')
        append(studio.state)
        append('\n')
        append(studio.zip)
    }.toString()
}

fun Fragment.addToCalendar(details: CalendarEventDetails) {

    // The event item MIME type directs the edit intent to a calendar event editor. All-day is set
    // to false so that the begin and end extras are used as exact times.
    Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event"
        val eventTitle = details.title ?: getString(R.string.default_class_name)
        putExtra(CalendarContract.Events.TITLE, eventTitle)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, details.startTime)
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, details.endTime)
        putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        putExtra(CalendarContract.Events.DESCRIPTION, buildEventDescription(details, resources))
        putExtra(CalendarContract.Events.EVENT_LOCATION, buildStudioDescription(details.studio))
        startActivity(this)
    }
}

/*
 * Converts a booking summary into calendar event details, taking its start and end as millisecond
 * values.
 */
package app.calendar

import com.cyvator.booking.wrappers.BookingSummaryData
import com.cyvator.core.booking.wrappers.CalendarEventDetails

fun BookingSummaryData.toCalendarEventDetails(): CalendarEventDetails {
  return CalendarEventDetails(
    title = title,
    startTime = this.startsAt.date.millis,
    endTime = endsAt.date.millis,
    instructor = instructor,
    studio = studio,
  )
}

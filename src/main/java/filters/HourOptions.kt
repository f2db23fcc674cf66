package filters

import android.text.format.DateUtils
import app.res.BookingHours
import app.xpass.ClassSearchRequest
import java.util.Date

/** The hours that a class search on a day can start at. */
object HourOptions {
    // Today's options start at the default start hour (the next hour); other days' at the first
    // class hour. Both run to the hour before the day's classes end.
    fun forDate(date: Date): List<Int> {
        val first = if (DateUtils.isToday(date.time)) ClassSearchRequest.defaultStartHour() else BookingHours.kClassStartHour
        return (first until BookingHours.classEndHour).toList()
    }
}

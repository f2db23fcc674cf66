/*
 * Helpers for parsing, formatting and shifting dates, built on SimpleDateFormat and Calendar, with
 * a new formatter created on every call. Parsing and formatDate default to an ISO-8601 style
 * pattern in UTC and Locale.US. The day, month, weekday and compact formatters delegate to
 * formatDate with defaultTimeZone() instead.
 */
package app.extensions

import android.annotation.SuppressLint
import app.core.utils.defaultTimeZone
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun String.parseDate(format: String? = "yyyy-MM-dd'T'HH:mm:ss.SSSX", locale: Locale = Locale.US, timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
    val dateFormat = SimpleDateFormat(format, locale)
    dateFormat.timeZone = timeZone
    // parse throws ParseException when the text does not match the pattern. Passing an explicit
    // null format makes the SimpleDateFormat constructor throw.
    return dateFormat.parse(this)
}


fun Date.withTime(hour: Int, minute: Int, second: Int): Date {
    // Calendar.getInstance uses the device time zone, so the hour is set in local time. Unlike
    // withHourOfDay, milliseconds are left unchanged.
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    return calendar.time
}

fun Date.withHourOfDay(hour: Int): Date {
    // Returns a `java.util.Date` on the same day at the given hour, with minutes, seconds and milliseconds set to zero.
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}


fun Date.daysFromNow(): Int {
    // The result is positive for future dates. toDays truncates toward zero, so 36 hours ahead
    // gives 1 and 12 hours behind gives 0.
    val msDifference = time - Date().time
    return TimeUnit.MILLISECONDS.toDays(msDifference).toInt()
}

fun Date.minutesSince(): Long {
    // Counts the minutes elapsed up to now, so a future date gives a negative value.
    return TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().time.time - time)
}

fun Date.formatDate(format: String = "yyyy-MM-dd'T'HH:mm:ss.SSSX", locale: Locale = Locale.US, timeZone: TimeZone = TimeZone.getTimeZone("UTC")): String {
    val dateFormat = SimpleDateFormat(format, locale)
    dateFormat.timeZone = timeZone
    return dateFormat.format(this)
}

fun Date.formatDayOfMonth(locale: Locale = Locale.US, timeZone: TimeZone = defaultTimeZone()): String {
    return formatDate("d", locale, timeZone)
}

fun Date.formatMonthName(locale: Locale = Locale.US, timeZone: TimeZone = defaultTimeZone()): String {
    return formatDate("MMMM", locale, timeZone)
}

@SuppressLint("SimpleDateFormat")
fun String.formatTime12Hour(): String {
    val in24hrFormat: DateFormat = SimpleDateFormat("HH:mm")
    val out12hrFormat: DateFormat = SimpleDateFormat("hh:mm a")
    try {
        val date = in24hrFormat.parse(this)
        return if (date != null) out12hrFormat.format(date) else ""
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return ""
}

fun Date.formatWeekdayName(locale: Locale = Locale.US, timeZone: TimeZone = defaultTimeZone()): String {
    // Keeps only the first character of the short weekday name, for example "M" for Monday in
    // Locale.US.
    return formatDate("E", locale, timeZone).first().toString()
}

fun Date.formatCompactDate(locale: Locale = Locale.US, timeZone: TimeZone = defaultTimeZone()): String {
    // The yyy pattern prints a four-digit year in full, so the result has eight digits laid out as
    // year, month, day.
    return formatDate("yyyMMdd", locale, timeZone)
}

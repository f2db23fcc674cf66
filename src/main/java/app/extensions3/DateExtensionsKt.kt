/*
 * Joda-Time helpers that compute a week number from the default Calendar's week settings, compare
 * instants with the current clock, and format second counts as text.
 */
package app.extensions3

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Maps Calendar numbering (Sunday 1 to Saturday 7) onto Joda's ISO numbering (Monday 1 to Sunday
 * 7), so Sunday becomes 7 and Monday becomes 1.
 */
private val Calendar.isoFirstDayOfWeek: Int
    get() = firstDayOfWeek.takeIf { it != Calendar.SUNDAY }?.let { it - 1 } ?: 7

private val Calendar.rfc4599minimalDaysInWeek: Int get() = minimalDaysInFirstWeek

fun DateTime.getWeekOfYear(): Int {
    return this.toLocalDate().getWeekOfYear()
}

// Counts the week starts (per the device calendar) up to this date; a week only
// counts once more than the minimal number of first-week days has passed.
fun LocalDate.getWeekOfYear(): Int {
    return this.let { date ->
        if (date.dayOfYear == 1) {
            1
        } else {
            // Example with Monday starts, four minimal days, a year starting on Thursday and a
            // date on day 10: day 5 is a Monday past the minimum, so the index becomes 1, the next
            // Monday is day 12, and the result is 2.
            var next = date.withDayOfYear(2)
            val isoFirstDayOfWeek = Calendar.getInstance().isoFirstDayOfWeek
            val minimalDaysInWeek = Calendar.getInstance().rfc4599minimalDaysInWeek

            var weekIndex = 0
            while (next <= date) {
                if (next.dayOfWeek == isoFirstDayOfWeek) {
                    if (next.dayOfYear > minimalDaysInWeek) {
                        weekIndex++
                    }
                    next = next.plusDays(7)
                } else {
                    next = next.plusDays(1)
                }
            }
            weekIndex + 1
        }
    }
}

fun DateTime.isWeekendOrOffset(dayOfWeek: Int): Boolean {
    // Because && binds tighter than ||, this is true for an instant exactly now or strictly within
    // the next dayOfWeek minutes.
    return isAfterNow && minusMinutes(dayOfWeek).isBeforeNow || isEqualNow
}

fun DateTime.isWeekendOrRelative(dayOfWeek: Int): Boolean {
    val dateTime = minusDays(dayOfWeek)
    return dateTime.isBeforeNow || dateTime.isEqualNow
}

/**
 * True when dateTime lies no more than the given hours before or after now.
 */
fun isWithinHours(dateTime: DateTime, hours: Int): Boolean =
    Math.abs(dateTime.millis - DateTime.now().millis) <= hours * 3_600_000L

fun DateTime.isWithinLastDays(daysBack: Int): Boolean {
    val today = DateTime.now()
    val beforeTheDaysBack = today.minusDays(daysBack)
    return (millis <= today.millis && millis >= (beforeTheDaysBack).millis)
}

fun DateTime.isBetween(startTime: DateTime, endTime: DateTime): Boolean {
    return millis >= startTime.millis && millis <= endTime.millis
}

fun formatDuration(seconds: Int, tail: String?): String {
    val hours = seconds / 3600
    val minutes = (seconds - hours * 3600) / 60
    // Shadows the parameter; for 3725 with a null tail this gives hours 1, minutes 2, seconds 5
    // and the text 1' 02' 05''.
    val seconds = seconds - hours * 3600 - minutes * 60
    return StringBuilder()
        .apply {
            if (hours > 0) {
                append("$hours" + (tail ?: "' "))
            }
        }
        .append("${if (minutes > 9) minutes.toString() else "0$minutes"}" + (tail ?: "' "))
        .append(
            "${if (seconds > 9) seconds.toString() else "0$seconds"}" + (if (tail != null) "" else "''")
        )
        .toString()
}

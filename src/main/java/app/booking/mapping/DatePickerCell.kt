/*
 * Formats one date-picker day as its day number and weekday initial.
 */
package app.booking.mapping

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// ── Date picker ─────────────────────────────────────────────────────────────────

data class DatePickerCell(
        val cellDate: LocalDate
) {
    val dayNumber: String
        get() = DateTimeFormat.forPattern("d").print(cellDate)

    private val weekdayFormatter = DateTimeFormat.forPattern("E")

    /**
     * Takes the first character of the short weekday name in the default locale, such as M from
     * Mon.
     */
    val weekdayInitial: String
        get() = weekdayFormatter.print(cellDate)[0].toString()
}

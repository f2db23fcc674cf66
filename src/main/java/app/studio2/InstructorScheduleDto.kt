/*
 * Holds a selected day and a labelled date range, and formats the day for display.
 */
package app.studio2

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

data class InstructorScheduleDto(
    val selectedDate: LocalDate,
    val label: String,
    val period: Pair<LocalDate, LocalDate>
) {
    fun formatSelectedDate(): String = selectedDate.toString(DateTimeFormat.forPattern("E MMM dd"))
}

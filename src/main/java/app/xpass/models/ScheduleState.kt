/*
 * Holds a date picker's mode, its start date and two lists of date entries, all of which callers
 * can replace.
 */
package app.xpass.models

import app.extensions.formatDisplayDate
import app.model3.PickerMode
import java.util.Date

class ScheduleState(
    var state:PickerMode = PickerMode.DISPLAY
) {

    var startDate:Date = Date()
    var dates = listOf<DateEntry>()
    var otherDates = listOf<DateEntry>()

    /**
     * Evaluated once at construction, while dates is still the empty default; later assignments to
     * dates don't change it.
     */
    private val selectedDate = dates.firstOrNull()?.date
    // Position of the first entry showing the selected date, or -1
    private val selectedIndex:Int? = dates.indexOfFirst {
        it.date.formatDisplayDate() == selectedDate?.formatDisplayDate()
    }


}

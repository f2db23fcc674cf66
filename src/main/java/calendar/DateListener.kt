package calendar

import java.util.Date

/** Hears the day that the member taps on a calendar. */
interface DateListener {
    fun onDateChanged(date: Date)
}

package calendar

import java.util.Date

/** Receives the day tapped in the xpass calendar (XpassCalendarView.setTapListener). */
interface DateListener {
    fun onDateChanged(date: Date)
}

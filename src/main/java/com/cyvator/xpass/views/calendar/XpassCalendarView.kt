package com.cyvator.xpass.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import app.xpass.models.ScheduleState
import calendar.DateListener
import java.util.Calendar

/** The calendar that the xpass schedule and search screens show: the platform's month calendar. */
class XpassCalendarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CalendarView(context, set, defStyleAttr) {

    /** Hands each tapped day (at its start) to the listener. */
    fun setTapListener(listener: DateListener) {
        setOnDateChangeListener { _, year, month, day ->
            listener.onDateChanged(Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.time)
        }
    }

    /** Shows the schedule's day as the selected one. */
    fun setBookings(bookings: ScheduleState) {
        date = bookings.startDate.time
    }
}

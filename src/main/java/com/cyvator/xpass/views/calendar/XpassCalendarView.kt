package com.cyvator.xpass.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import app.xpass.models.ScheduleState
import calendar.DateListener
import java.util.Calendar

/** The calendar that the xpass schedule and search screens show: the platform's month calendar. */
class XpassCalendarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CalendarView(context, set, defStyleAttr) {

    /** Hands each day that the member taps to the listener, at the start of that day. */
    fun setTapListener(listener: DateListener) {
        setOnDateChangeListener { _, year, month, day ->
            listener.onDateChanged(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
        }
    }

    /** Shows the schedule's day. */
    fun setBookings(bookings: ScheduleState) {
        date = bookings.startDate.time
    }
}

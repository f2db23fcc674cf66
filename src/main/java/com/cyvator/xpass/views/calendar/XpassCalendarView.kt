package com.cyvator.xpass.views.calendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.xpass.models.DateEntry
import app.xpass.models.ScheduleState
import calendar.DateListener
import java.util.Calendar
import java.util.Date

/**
 * The day strip that the xpass schedule and search screens show: the week from today, a day a
 * label (its DateEntry's short date, "Tue 15"). A tapped day is selected (bold) and handed to the
 * tap listener; setBookings selects the schedule's day.
 */
class XpassCalendarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, set, defStyleAttr) {

    private var listener: DateListener? = null

    private val days = (0 until 7).map { offset ->
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, offset)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    init {
        orientation = HORIZONTAL
        for (day in days) {
            addView(TextView(context).apply {
                text = DateEntry(day).shortDate
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    select(day)
                    listener?.onDateChanged(day)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setTapListener(listener: DateListener) {
        this.listener = listener
    }

    fun setBookings(bookings: ScheduleState) = select(bookings.startDate)

    private fun select(date: Date) {
        val selected = DateEntry(date).displayDate
        days.forEachIndexed { index, day ->
            (getChildAt(index) as TextView).setTypeface(null, if (DateEntry(day).displayDate == selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}

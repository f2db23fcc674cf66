package com.cyvator.xpass.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView

/** The calendar that the xpass schedule and search screens show: the platform's month calendar. */
class XpassCalendarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CalendarView(context, set, defStyleAttr)

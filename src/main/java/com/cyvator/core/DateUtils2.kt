/*
 * Formats dates and times for display with java.text and Joda-Time. Each function stands alone and
 * keeps no shared state.
 */
package com.cyvator.core

import app.core.utils.defaultDateTimeZone
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

const val LOCATION_DATE_FORMAT = "MMMM d, yyyy h:mm a"

/**
 * Parses only the UTC pattern with milliseconds and a literal Z, and on any failure returns the
 * input unchanged.
 */
fun formatDate(inputDate: String, outPutFormat: String = LOCATION_DATE_FORMAT): String {
	return try {
		val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
		parser.timeZone = TimeZone.getTimeZone("UTC")
		val date = parser.parse(inputDate)
		val formatter = SimpleDateFormat(outPutFormat, Locale.getDefault())
		formatter.format(date)
	} catch (e: Exception) {
		inputDate
	}
}

fun formatTimeRange(studioTimeZone: DateTimeZone, startsAt: DateTime, endsAt: DateTime): String {
	// When the device zone differs from the studio zone, both ends are moved into the studio zone
	// and its short zone name is appended.
	return if (defaultDateTimeZone().id != studioTimeZone.id) {
		val timezoneString = studioTimeZone.getShortName(DateTimeUtils.currentTimeMillis())
		val start = startsAt.withZone(studioTimeZone)
		val end = endsAt.withZone(studioTimeZone)
		val (startTime, endTime) = formatTimePair(start, end)
		"$startTime - $endTime $timezoneString"
	} else {
		val (startTime, endTime) = formatTimePair(startsAt, endsAt)
		"$startTime - $endTime"
	}
}

private fun formatTimePair(start: DateTime, end: DateTime): Pair<String, String> {
	// The start shows AM/PM only when it differs from the end's, giving 11:30 AM - 1:00 PM but
	// 9:00 - 10:00 AM.
	val startFormat = if (start.toString("a") != end.toString("a")) {
		"h:mm a"
	} else {
		"h:mm"
	}
	return Pair(start.toString(startFormat), end.toString("h:mm a"))
}

fun LocalDate.formatMonthDay(): String {
	val month = this.toString("MMMM")
	val dayOfMonth = " ${this.dayOfMonth.ordinal()}"
	return month + dayOfMonth
}

/**
 * The weekday uses Joda numbering, Monday 1 to Sunday 7. Today is returned only when it matches
 * and the flag is set. Otherwise a later day is chosen: today 5 and weekday 1 gives 7 - 4 = 3 days
 * ahead, and a matching day without the flag gives 7.
 */
fun startOfWeekday(weekday: Int, currentWeekStartsOnMondayInsteadOfSunday: Boolean): DateTime {
	val today = DateTime.now()
	val todayWeekday = today.dayOfWeek().get()
	return if (todayWeekday == weekday && currentWeekStartsOnMondayInsteadOfSunday) {
		today.withTimeAtStartOfDay()
	} else {
		val daysUntilFirstDay = weekday - todayWeekday
		if (daysUntilFirstDay > 0) {
			today.plusDays(daysUntilFirstDay).withTimeAtStartOfDay()
		} else {
			today.plusDays(7 - (todayWeekday - weekday)).withTimeAtStartOfDay()
		}
	}
}

/**
 * Example:
 * ordinal(12) returns "12th"
 */
fun Int.ordinal(): String {
	var tens = this
	// Only values from 20 up are cut to their last digit, so 23 gives 23rd while 11 stays whole
	// and gives 11th.
	if (tens >= 20) {
		tens %= 10
	}
	return when (tens) {
		1 -> "${this}st"
		2 -> "${this}nd"
		3 -> "${this}rd"
		else -> "${this}th"
	}
}

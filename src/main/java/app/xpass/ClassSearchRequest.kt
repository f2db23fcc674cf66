/*
 * Builds the query map for a class search and supplies the default start day and hour for it.
 * toRequestMap formats the start as startDate at startHour and adds optional keys only when they
 * carry a value; the companion helpers compare the device clock with BookingHours.
 */
package app.xpass

import app.extensions.formatDate
import app.extensions.withHourOfDay
import app.res.BookingHours
import java.util.Calendar
import java.util.Date

class ClassSearchRequest(
    private val startDate: Date,
    private val lat: Double,
    private val lng: Double,
    private val brands: String,
    private val distance: String,
    private val startHour: Int,
    private val endHour: Int = 0,
    private val minimumCredits: Int,
    private val maximumCredits: Int,
    private val page: Int,
    private val perPage: Int,
    private val endDate: Date? = null
) {

    @Suppress("HasPlatformType")
    fun toRequestMap(): HashMap<String, Any> {
        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val startStart = formatDate(startDate.withHourOfDay(startHour), dateFormat)
        // An explicit endDate wins over endHour; endHour 0, its default, gives an empty string and
        // end_time is left out.
        val end: String = when {
            endDate != null -> formatDate(endDate, dateFormat)
            endHour > 0 -> formatDate(startDate.withHourOfDay(endHour), dateFormat)
            else -> ""
        }

        return hashMapOf<String, Any>(
            "lat" to "$lat",
            "lng" to "$lng",
            "page" to page,
            "per_page" to perPage,
            "brands" to brands,
            "distance" to distance,
            "minimum_credits" to minimumCredits,
            "start_start_time" to startStart
        ).apply {
            // maximum_credits is left out only when it equals exactly 100; any other value, even
            // above 100, is sent.
            if (maximumCredits != 100) {
                put("maximum_credits", maximumCredits)
            }
            if (end.isNotEmpty()) {
                put("end_time", end)
            }
        }
    }

    companion object {

        // default start day is today
        // once the current hour reaches the hour before classEndHour, the default start day is tomorrow
        fun defaultStartCalendar(): Calendar {
            return Calendar.getInstance().apply {
                // The day moves forward at the same hour at which defaultStartHour stops offering
                // the next hour, so both defaults point to tomorrow's opening.
                if (get(Calendar.HOUR_OF_DAY) >= BookingHours.classEndHour.toInt() - 1) {
                    add(Calendar.DAY_OF_MONTH, 1)
                }
            }
        }

        // default start hour is the next hour while the current hour lies between
        // kClassStartHour and the hour before classEndHour, otherwise kClassStartHour
        fun defaultStartHour(): Int {
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val nextHour = currentHour + 1 // next hour
            return when {
                // Worked example with kClassStartHour 6 and classEndHour 22: at 14:xx the result
                // is 15, while at 21:xx or 5:xx it falls back to 6.
                currentHour >= BookingHours.kClassStartHour.toInt() && currentHour < BookingHours.classEndHour.toInt() - 1 -> nextHour
                else -> BookingHours.kClassStartHour.toInt()
            }
        }
    }
}

/*
 * Holds two shared Joda-Time formatters for clock times, twelve-hour with an AM/PM marker and
 * twenty-four-hour.
 */
package time.format

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object TimeFormats {
    val twelveHourFormat : DateTimeFormatter = DateTimeFormat.forPattern("hh:mm a")
    val twentyFourHourFormat : DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
}

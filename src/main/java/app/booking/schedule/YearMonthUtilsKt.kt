package app.booking.schedule

import app.core.utils.logErrorWithCause
import java.time.Clock
import java.time.YearMonth

/**
 * Safely gets the current YearMonth with error handling. Falls back to UTC if there are timezone
 * issues with the system.
 *
 * @param logTag The tag to use for logging errors
 * @return The current YearMonth, or a UTC-based fallback if there's an error
 */
fun getCurrentYearMonth(logTag: String): YearMonth {
  // Throwable is caught because zone lookup failures can surface as errors, not only exceptions.
  return try {
    YearMonth.now()
  } catch (e: Throwable) {
    logErrorWithCause(logTag, e, "Failed to get current year month, using UTC")
    // The UTC month can differ from local near a month boundary.
    YearMonth.now(Clock.systemUTC())
  }
}

/**
 * Joda months run 1 to 12, matching Month.value.
 */
fun YearMonth.toJodaYearMonth(): org.joda.time.YearMonth =
    org.joda.time.YearMonth(this.year, this.month.value)

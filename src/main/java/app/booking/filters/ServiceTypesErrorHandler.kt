/*
 * Logs a failure to fetch service types and puts the requested date in the message, so that
 * failures for different days can be told apart.
 */
package app.booking.filters

import app.core.utils.logErrorWithCause
import org.joda.time.LocalDate

class ServiceTypesErrorHandler(private val date: LocalDate) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            TAG,
            throwable,
            "Error fetching service types for date : $date"
        )
    }

    companion object {
        private const val TAG = "ClassesScheduleViewModel"
    }
}

/*
 * Logs a failure loading sessions and includes the day given at construction in the message; no
 * state is changed.
 */
package app.booking4

import app.core.utils.logErrorWithCause
import org.joda.time.LocalDate

internal class SessionsErrorHandler(private val date: LocalDate) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logErrorWithCause("InstructorDetailViewModel", throwable, "Error getting sessions for day : $date")
    }
}

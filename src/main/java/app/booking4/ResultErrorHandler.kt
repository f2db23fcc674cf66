/*
 * Logs a failure in the Result update stream; it neither rethrows nor changes any state.
 */
package app.booking4

import app.core.utils.logErrorWithCause

internal object ResultErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logErrorWithCause("InstructorDetailViewModel", throwable, "Error receiving Result updates")
    }
}

/*
 * Logs a favorites fetch failure under the view model tag, and nothing else.
 */
package app.booking4

import app.core.utils.logErrorWithCause

internal object FavoritesErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logErrorWithCause("InstructorDetailViewModel", throwable, "Error fetching favorites")
    }
}

/*
 * Logs failures to fetch additional home models, with their cause, under the HomeViewModel tag.
 */
package app.home

import app.core.utils.logErrorWithCause

internal object ErrorFetchAdditionalHandler: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause("HomeViewModel", error, "Error fetching home additional models")
    }
}

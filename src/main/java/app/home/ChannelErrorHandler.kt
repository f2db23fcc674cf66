/*
 * Logs home channel update errors, with their cause, under the HomeViewModel tag.
 */
package app.home

import app.core.utils.logErrorWithCause

internal object ChannelErrorHandler: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logErrorWithCause("HomeViewModel", error, "Error receiving home channel update")
    }
}

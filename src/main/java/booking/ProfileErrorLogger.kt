/*
 * Logs profile-update stream errors under the PerformanceStatsModuleProvider tag.
 */
package booking

import app.core.utils.logErrorWithCause

object ProfileErrorLogger {
    fun logError(error: Throwable) {
        logErrorWithCause("PerformanceStatsModuleProvider", error, "Error receiving profile updates")
    }
}

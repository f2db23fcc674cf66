/*
 * Logs each received throwable as a MainActivity warning about calendar permission failure.
 */
package com.cyvator

import app.core.utils.logWarningWithCause

object CalendarErrorReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logWarningWithCause("MainActivity", error, "Error requesting calendar permission")
    }
}

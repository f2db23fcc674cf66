/*
 * Logs any throwable it receives as a warning about a failed calendar permission request.
 */
package com.cyvator

import app.core.utils.logWarningWithCause

object CalendarErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logWarningWithCause("MainActivity", throwable, "Error requesting calendar permission")
    }
}

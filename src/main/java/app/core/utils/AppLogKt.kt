/*
 * Top-level helpers that send each log level through Timber, tagging every message with the tag
 * the caller supplies.
 */
package app.core.utils

import timber.log.Timber

/**
 * Logging helpers that forward to a logger tagged with the given tag.
 */

fun logVerbose(tag: String, message: String) {
    Timber.tag(tag).v(message)
}

fun logError(tag: String, errorMessage: String) {
    Timber.tag(tag).e(errorMessage)
}

/**
 * Passes the throwable on for its stack trace and also appends its message after an arrow; a null
 * message prints as the text null.
 */
fun logErrorWithCause(tag: String, t: Throwable, messagePrefix: String) {
    Timber.tag(tag).e(t, "$messagePrefix -> ${t.message}")
}

fun logDebug(tag: String, message: String) {
    Timber.tag(tag).d(message)
}

fun logWarning(tag: String, message: String) {
    Timber.tag(tag).w(message)
}

fun logInfo(tag: String, message: String) {
    Timber.tag(tag).i(message)
}

fun logWarningWithCause(tag: String, t: Throwable, message: String) {
    Timber.tag(tag).w(t, message)
}

package app.core.utils

/**
 * Logging helpers that forward to a logger tagged with the given tag.
 */

fun logVerbose(tag: String, message: String) {
    rp.a_2.a.q(tag).a(message)
}

fun logError(tag: String, errorMessage: String) {
    rp.a_2.a.q(tag).b(errorMessage)
}

fun logErrorWithCause(tag: String, t: Throwable, messagePrefix: String) {
    // The cause's message is appended after the prefix, so a null message shows as "prefix ->
    // null".
    rp.a_2.a.q(tag).c(t, "$messagePrefix -> ${t.message}")
}

fun logDebug(tag: String, message: String) {
    rp.a_2.a.q(tag).h(message)
}

fun logWarning(tag: String, message: String) {
    rp.a_2.a.q(tag).m(message)
}

fun logInfo(tag: String, message: String) {
    rp.a_2.a.q(tag).n(message)
}

fun logWarningWithCause(tag: String, t: Throwable, message: String) {
    rp.a_2.a.q(tag).o(t, message)
}

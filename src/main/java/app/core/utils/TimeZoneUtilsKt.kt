package app.core.utils

import java.time.ZoneId
import java.util.TimeZone
import org.joda.time.DateTimeZone

/**
 * Each helper below returns UTC instead of throwing when the platform default zone lookup fails,
 * so callers never need their own error handling.
 */
fun defaultDateTimeZone(): DateTimeZone {
    val defaultDateTimeZone = try {
        DateTimeZone.getDefault()
    } catch (t: Throwable) {
        // Fall back to UTC when the default zone can't be determined
        logErrorWithCause("Utils", t, "Failed to get default DateTimeZone")

        // UTC is a fixed built-in ID, so this fallback lookup does not fail the same way.
        DateTimeZone.forID("UTC")
    }

    return defaultDateTimeZone
}

fun defaultTimeZone(): TimeZone {
    return try {
        java.util.TimeZone.getDefault()
    } catch (t: Throwable) {
        // Fall back to UTC when the default zone can't be determined
        logErrorWithCause("Utils", t, "Failed to get default TimeZone")

        java.util.TimeZone.getTimeZone("UTC")
    }
}

fun defaultZoneId(): ZoneId {
    return try {
        ZoneId.systemDefault()
    } catch (t: Throwable) {
        // Fall back to UTC when the default zone can't be determined
        logErrorWithCause("Utils", t, "Failed to get default time ZoneId")

        ZoneId.of("UTC")
    }
}

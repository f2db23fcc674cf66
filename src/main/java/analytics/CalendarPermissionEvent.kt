package analytics

import analytics.events.AnalyticsEvent

/**
 * Whether the member let the app read the calendar, asked for when a booking is added to it.
 */
data class CalendarPermissionEvent(val granted: Boolean) : AnalyticsEvent("booking_calendar permission") {
    override val parameters
        get() = mapOf("Granted" to granted)
}

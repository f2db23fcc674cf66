/*
 * Analytics event for a successful password reset; like the failure event, it sends only the
 * location under the Location key.
 */
package analytics.events

import app.dto.LocationParams

data class PasswordResetSuccessEvent(
    val location: LocationParams
) : AnalyticsEvent(eventName = "forgot pw_success") {

    override val parameters get() = mapOf(
        "Location" to location
    )

    override fun toString(): String {
        return "PasswordResetSuccess(location=$location)"
    }
}

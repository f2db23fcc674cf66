/*
 * Tap on become a member, reporting the location under the key "Location".
 */
package analytics.events

import app.dto.LocationParams

data class BecomeMemberEvent(val location: LocationParams) : AnalyticsEvent("home_tap become a member") {
    override val parameters
        get() = mapOf("Location" to location)

    override fun toString(): String = "BecomeMember(location=$location)"
}

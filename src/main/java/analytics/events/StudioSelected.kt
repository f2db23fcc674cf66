/*
 * Studio selection event that reports the location and which call to action was chosen.
 */
package analytics.events

import app.dto.LocationParams

data class StudioSelected(
    private val location: LocationParams,
    private val isSignIn: Boolean
) : AnalyticsEvent(
    eventName = "select studio_tap studio"
) {
    /**
     * For example, isSignIn true gives CTA "sign in" and false gives "register".
     */
    override val parameters: Map<String, Any?> get() = mapOf(
        "Location" to location,
        "CTA" to if (isSignIn) "sign in" else "register"
    )
}

package analytics.events

import app.dto.LocationParams

data class StudioSelected(
    private val location: LocationParams,
    private val isSignIn: Boolean
) : AnalyticsEvent(
    name = "select studio_tap studio"
) {
    /**
     * "CTA" is "sign in" when isSignIn is true and "register" otherwise, never null.
     */
    override fun getParameters(): Map<String, Any?> = mapOf(
        "Location" to location,
        "CTA" to if (isSignIn) "sign in" else "register"
    )
}

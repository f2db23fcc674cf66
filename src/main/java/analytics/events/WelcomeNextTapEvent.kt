/*
 * Builds the analytics event for the welcome screen's next tap, reporting the entered email under
 * "email".
 */
package analytics.events

data class WelcomeNextTapEvent(
        private val email: String
) : AnalyticsEvent("welcome_tap next") {

    override val parameters: Map<String, String> get() = mapOf("email" to email)
}

/*
 * Tap on buy package, sending the current credit count under the key "creditsAvailable".
 */
package analytics.events

data class BuyPackageEvent(val creditsAvailable: Int) : AnalyticsEvent("home_tap buy package") {
    override val parameters
        get() = mapOf("creditsAvailable" to creditsAvailable)

    override fun toString(): String = "BuyPackage(creditsAvailable=$creditsAvailable)"
}

/*
 * Reports an API error as a map of the referring screen and the numeric error code, rebuilt on
 * each read.
 */
package analytics.events

data class ApiErrorEvent(val referringScreen: String, val errorCode: Int) : AnalyticsEvent("error") {
    override val parameters
        get() = mapOf("referring screen" to referringScreen, "error code" to errorCode)

    override fun toString(): String = "ApiError(referringScreen=$referringScreen, errorCode=$errorCode)"
}

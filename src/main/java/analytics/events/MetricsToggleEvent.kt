package analytics.events

/**
 * The member shows (public) or hides their workout metrics from the profile screen.
 */
data class MetricsToggleEvent(val public: Boolean) : AnalyticsEvent("profile metrics_toggle") {
    override val parameters: Map<String, Any?> get() = mapOf("public" to public)
}

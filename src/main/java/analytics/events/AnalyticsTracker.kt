/*
 * Contract for sending analytics: named events with optional property maps, user identity, and
 * flushing.
 */
package analytics.events

interface AnalyticsTracker {
    fun trackEvent(name : String, properties : Map<String, Any?>? = null)
    fun trackEvents(vararg events: UserProperty)
    fun identify(userId : String)
    fun flush()

    fun logEvent(event: AnalyticsEvent)


}

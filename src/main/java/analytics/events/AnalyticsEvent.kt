/*
 * Base for every event here: a fixed name, with parameters null unless a subclass overrides them.
 */
package analytics.events

abstract class AnalyticsEvent(val eventName: String) {
    open val parameters: Any?
        get() = null
}

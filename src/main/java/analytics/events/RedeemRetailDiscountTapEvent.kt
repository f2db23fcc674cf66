/*
 * Singleton analytics event with no fields, so only the event name distinguishes it.
 */
package analytics.events

object RedeemRetailDiscountTapEvent : AnalyticsEvent(eventName = "fendetra_tap redeem retail discount")

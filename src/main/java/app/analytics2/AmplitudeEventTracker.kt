/*
 * Sends user profile properties and analytics events to an Amplitude client. Profile changes go
 * through Identify builders: trackEvents gathers every given property into one builder and sends
 * it with a single identify call, while flush sends a builder that unsets a fixed list of
 * properties. Events reach amplitude.logEvent by two routes: trackEvent turns a plain map into a
 * JSONObject, and logEvent(AnalyticsEvent) round-trips the event parameters through Gson and
 * org.json. identify records a screen view as an ordinary named event.
 */
package app.analytics2

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.toLabel
import analytics.events.UserProperty
import app.core.utils.logDebug
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify

class AmplitudeEventTracker(
    private val amplitude: AmplitudeClient,
    private val gson: Gson
) : AnalyticsTracker {
    companion object {
        private const val TAG = "AmplitudeEventTracker"
    }

    /**
     * Removes the listed profile properties from the current Amplitude user in one identify call,
     * so their old values stop being attached to that user.
     */
    override fun flush() {
        val identify = newIdentify()
            .unset("zipcode")
            .unset("gender")
            .unset("location")
            .unset("DOB")
            .unset("leaderboard opt-in")
            .unset("has active package")
            .unset("email")
            .unset("ClubReady ID")
        amplitude.identify(identify)
    }

    override fun trackEvents(vararg events: UserProperty) {
        // A single builder collects the whole batch, so one identify call sends every property;
        // dates are sent as formatted strings and flags go through toString.
        val identify = newIdentify()
        events.forEach { item ->
            when (item) {
                is UserProperty.AppInstallDate -> identify.setOnce(
                    item.attributeName,
                    item.installDate.toString("YYYY-MM-dd")
                )

                is UserProperty.DateLastUsedApp -> identify.set(
                    item.attributeName,
                    item.lastUsed.toString("YYYY-MM-dd")
                )

                is UserProperty.LocationPermissionState -> identify.set(
                    item.attributeName,
                    item.enabled.toString()
                )

                is UserProperty.PushNotificationsState -> identify.set(
                    item.attributeName,
                    item.enabled.toString()
                )

                is UserProperty.AppBrand -> identify.set(item.attributeName, item.brand)
                is UserProperty.UserEmail -> identify.set(item.attributeName, item.email)
                is UserProperty.UserClubreadyId -> identify.set(item.attributeName, item.clubreadyId)
                    .also {
                        // Besides storing the id as a property, it also becomes the Amplitude user
                        // id, so later events are attributed to this user.
                        amplitude.setUserId(item.clubreadyId)
                    }

                is UserProperty.UserZipCode -> identify.set(item.attributeName, item.zipCode)
                is UserProperty.UserDob -> identify.set(
                    item.attributeName,
                    item.dob.toString("YYYY-MM-dd")
                )

                is UserProperty.UserHomeStudio -> identify.set(item.attributeName, item.studioId)
                is UserProperty.UserGender -> identify.set(
                    item.attributeName,
                    toLabel(item.gender)
                )

                is UserProperty.UserLeaderboardOptIn -> identify.set(
                    item.attributeName,
                    item.showInLeaderboard.toString()
                )

                is UserProperty.UserHasActivePurchases -> identify.set(
                    item.attributeName,
                    item.hasActivePurchases.toString()
                )
            }
        }
        amplitude.identify(identify)
    }

    /**
     * A null map sends the event with no properties; otherwise lists become JSON arrays through
     * toJsonProperties. The debug log prints the original map, not the converted JSON.
     */
    override fun trackEvent(eventType: String, map: Map<String, Any?>?) {
        val propEvent = map?.let { toJsonProperties(it) }
        amplitude.logEvent(eventType, propEvent)
        logDebug(TAG, "Event Name: $eventType, Properties: $map")
    }

    override fun identify(screenName: String) {
        // A screen named "Home" is logged as the event "Page View: Home" with no properties.
        trackEvent("Page View: $screenName")
    }

    override fun logEvent(event: AnalyticsEvent) {
        // Null parameters skip serialization and leave propEvent null.
        val jsonAsString = event.parameters?.let { gson.toJson(it) }
        // Convert from Gson object to JSON Object.
        val jsonObj = jsonAsString?.let { JSONTokener(it).nextValue() }
        // Only a JSON object can serve as event properties; if the parameters serialize to an
        // array or a primitive, for example a list giving [1,2], the event is sent without
        // properties.
        val propEvent = if (jsonObj is JSONObject) {
            jsonObj
        } else {
            null
        }
        amplitude.logEvent(event.eventName, propEvent)
        logDebug(TAG, "Event Name: ${event.eventName}, Properties: $propEvent")
    }

    /**
     * Returns a fresh builder on every call, so separate batches never share pending operations.
     */
    fun newIdentify(): Identify = Identify()

    private fun toJsonProperties(map: Map<String, Any?>): JSONObject =
        JSONObject().also { json ->
            for ((key, value) in map) {
                // Lists are wrapped in JSONArray so they are sent as arrays; any other value is
                // put as it is.
                when (value) {
                    is List<*> -> json.put(key, JSONArray(value))
                    else -> json.put(key, value)
                }
            }
        }
}

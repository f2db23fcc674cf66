/*
 * Clears stored user and session data and forwards analytics calls. The session store and the
 * analytics client are fetched from the tracker on every call and never held. clearAllData removes
 * the event's user data entry and then runs a ClearDataTask for its subscription id.
 */
package app.cache

import android.content.Context
import preferences.UserPreferences
import app.session.UserSessionStore
import app.tasks.ClearDataTask
import app.xpass.model.AnalyticsEvent

class SessionManager(
    private val context: Context,
    private val configManager: AmplitudeTracker
) {
    /**
     * A getter rather than a stored field, so each use sees whatever store the tracker currently
     * returns.
     */
    private val config: UserSessionStore
        get() = configManager.getSessionStore()

    private fun clearUserData(model: AnalyticsEvent) {
        config.removeUserData(model.getUserDataKey())
    }

    private fun removeSubscription(model: AnalyticsEvent) {
        ClearDataTask(model.getSubscription().getId()).execute(context)
    }

    /**
     * The id is cleared in two places, the session store and the shared UserPreferences instance,
     * in that order.
     */
    fun clearSession(id: String) {
        config.clearSession(id)
        UserPreferences.getInstance().clearSession(id)
    }

    fun clearAllData(model: AnalyticsEvent) {
        clearUserData(model)
        removeSubscription(model)
    }

    fun track(event: constants.AnalyticsEvent) {
        configManager.getAmplitudeClient().logEvent(event.name)
    }

    fun identify(userId: String) {
        configManager.getAmplitudeClient().setUserId(userId)
    }
}

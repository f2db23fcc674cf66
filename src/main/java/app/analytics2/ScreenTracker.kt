/*
 * Passes each screen name to a chained call on the Airship singleton, then writes it to the debug
 * log.
 */
package app.analytics2

import app.core.utils.logDebug
import com.urbanairship.UAirship

class ScreenTracker : ScreenTrackerContract {
    companion object {
        private const val TAG = "AirshipScreenTracker"
    }

    override fun trackScreen(screen: String) {
        UAirship.K().g().J(screen)
        logDebug(TAG, "Track Screen: $screen")
    }
}

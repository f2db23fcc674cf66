// Stand-in for Urban Airship's analytics (com.urbanairship.analytics.Analytics): screen views are
// logged instead of being sent. Only the members the app calls.
package com.urbanairship.analytics

import android.util.Log
import com.urbanairship.UALog

class Analytics {
    /** Tracks a screen view; null stops tracking the current screen. */
    fun J(screen: String?) {
        UALog.log(Log.DEBUG, null) { "Screen tracked: $screen" }
    }
}

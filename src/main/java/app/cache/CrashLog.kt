/*
 * Sends breadcrumb messages and caught exceptions to the one Firebase Crashlytics instance held in
 * the companion object. The overloaded log functions only forward to logMessage and
 * recordException.
 */
package app.cache

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashLog {
    companion object CrashLogHelper {
        private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

        fun recordException(exception: Exception) {
            crashlytics.recordException(exception)
        }

        /** A breadcrumb, as logMessage. */
        fun log(message: String) = logMessage(message)

        /** A caught exception, as recordException. */
        fun log(exception: Exception) = recordException(exception)

        fun logMessage(message: String) {
            crashlytics.log(message)
        }
    }
}

/*
 * Logs a request result at a level picked from its outcome, and wraps a blocking session into a
 * suspending one.
 */
package http.session

import android.util.Log
import app.json.JsonException
import com.urbanairship.UALog

public fun RequestResult<*>.logFailure(message: () -> String) {
    // Parse failures log at error, request failures at debug, and any other exception at warn.
    if (exception != null) {
        when (exception) {
            is JsonException -> {
                UALog.log(Log.ERROR, exception, message)
            }
            is RequestException -> {
                UALog.log(Log.DEBUG, exception, message)
            }
            else -> {
                UALog.log(Log.WARN, exception, message)
            }
        }
    } else  {
        if (success) {
            UALog.log(Log.ERROR, null, message)
        } else {
            UALog.log(Log.DEBUG, null, message)
        }
    }
}

public fun RequestSession.toSuspending(): SuspendingRequestSession = SuspendingRequestSession(this)

// Stand-in for Urban Airship's logger (com.urbanairship.UALog): writes to Android's log under the
// tag "UALib". Only the members the app calls.
package com.urbanairship

import android.util.Log

object UALog {
    private const val TAG = "UALib"

    /** Logs an error with its cause. */
    @JvmStatic
    fun e(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }

    /** Logs at the given android.util.Log priority; the message is built only when logged. */
    @JvmStatic
    fun log(priority: Int, throwable: Throwable?, message: () -> String) {
        val text = message()
        if (throwable != null) {
            Log.println(priority, TAG, text + "\n" + Log.getStackTraceString(throwable))
        } else {
            Log.println(priority, TAG, text)
        }
    }
}

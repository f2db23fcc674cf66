/*
 * A Timber tree that writes every log line to Firebase Crashlytics and, for errors, also sets
 * custom keys. For errors carrying an HttpException it adds the endpoint, the response body and an
 * analytics event with the status code. Each line is formatted through formatLogMessage before it
 * is recorded.
 */
package com.cyvator.core

import analytics.events.AnalyticsTracker
import analytics.events.ApiErrorEvent
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException
import timber.log.Timber

class CrashlyticsLogTree(private val eventTracker : AnalyticsTracker) : Timber.Tree(){

    private companion object

    /**
     * Prefixes a one-letter priority. For example, WARN with tag 'Api' and message 'timeout' gives
     * 'w/ Api :: timeout', and unknown priorities use 'i/'.
     */
    private fun formatLogMessage(priority: Int, tag: String, message: String): String = when (priority) {
        Log.VERBOSE -> "v/ $tag :: $message"
        Log.DEBUG -> "d/ $tag :: $message"
        Log.INFO -> "i/ $tag :: $message"
        Log.WARN -> "w/ $tag :: $message"
        Log.ERROR -> "e/ $tag :: $message"
        Log.ASSERT -> "a/ $tag :: $message"
        else -> "i/ $tag :: $message"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()

        // Errors also set custom keys on Firebase Crashlytics; every log line is recorded
        if (priority == Log.ERROR) {
            // These keys are overwritten on each error, so a report carries the values of the
            // latest error.
            crashlytics.apply {
                setCustomKey("priority", priority)
                setCustomKey("tag", tag ?: "")
                setCustomKey("message", formatLogMessage(priority, tag ?: "", message))
            }
        }

        crashlytics.log(formatLogMessage(priority, tag ?: "", message))

        // Report error to server and Crashlytics
        if (t != null && priority == Log.ERROR) {
            t.printStackTrace()
            if (t is HttpException) {
                tag?.let { eventTracker.logEvent(ApiErrorEvent(it, t.code())) }
                val errorBody = t.response()?.errorBody()?.let { body ->
                    val source = body.source()
                    // Buffers up to Int.MAX_VALUE bytes, then reads from a clone so the body's own
                    // buffer stays unread for other consumers.
                    source.request(Int.MAX_VALUE.toLong())
                    val buffer = source.buffer.clone()
                    return@let buffer.readUtf8()
                }
                crashlytics.setCustomKey("http_error_endpoint", t.response()?.raw()?.request?.url?.toString() ?: "")
                crashlytics.setCustomKey("http_error_body", errorBody ?: "")
            }
            crashlytics.recordException(t)
        }
    }
}

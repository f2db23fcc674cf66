/*
 * Adds Context helpers: one resolves a colour resource through ContextCompat, and one opens a URL
 * in whichever app handles it.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.cache.CrashLog

fun Context.getColorCompat(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.openUrl(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the activity start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(url)
        // If no app handles the intent, startActivity throws, and the catch records the exception
        // instead of letting it reach the caller.
        startActivity(intent)
    } catch (exception: Exception) {
        CrashLog.recordException(exception)
    }
}

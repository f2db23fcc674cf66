package app.insets

import android.view.View

/**
 * Applies an [InsetsApplyListener] to this [View] and immediately
 * requests a dispatch of window insets.
 */
fun View.applyInsetsListener(left: Boolean, top: Boolean, right: Boolean, bottom: Boolean, fragment: Boolean) {
    setOnApplyWindowInsetsListener(InsetsPaddingListener(top, bottom, right, left, fragment))
    // Requests a dispatch so the new listener applies insets without waiting for a layout change.
    requestApplyInsets()
}

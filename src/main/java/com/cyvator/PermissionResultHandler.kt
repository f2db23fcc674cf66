package com.cyvator

/**
 * Callback for the calendar permission result; both outcomes are deliberately dropped.
 */
object PermissionResultHandler : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // The permission result is ignored.
    }
}

/*
 * A singleton no-argument function that ignores each call, the same shape as NoOpAction.
 */
package com.cyvator.xpass.screens.testutility

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        // No-op implementation
    }
}

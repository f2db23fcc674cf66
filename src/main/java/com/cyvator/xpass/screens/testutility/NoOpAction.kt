/*
 * A singleton no-argument callable whose invocation does nothing at all.
 */
package com.cyvator.xpass.screens.testutility

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op implementation
    }
}

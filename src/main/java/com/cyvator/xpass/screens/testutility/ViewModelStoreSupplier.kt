/*
 * Forwards each call to the wrapped producer, so the owner is fetched again on every invoke.
 */
package com.cyvator.xpass.screens.testutility

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}

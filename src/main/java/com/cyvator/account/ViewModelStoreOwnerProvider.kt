package com.cyvator.account

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner produced by [provider].
 */
class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * Calls the provider on every invocation, so caching is up to the caller.
     */
    override fun invoke() = provider()
}

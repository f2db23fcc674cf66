/*
 * Wraps another owner supplier and calls it afresh on each invoke, without caching its result.
 */
package com.cyvator.studios

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}

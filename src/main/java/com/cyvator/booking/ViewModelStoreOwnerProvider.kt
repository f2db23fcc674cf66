/*
 * Casts whatever the producer returns to ViewModelStoreOwner on each call; null or other types
 * throw.
 */
package com.cyvator.booking

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
        private val producer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}

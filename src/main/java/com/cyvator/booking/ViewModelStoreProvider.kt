/*
 * Returns the viewModelStore of the lazily created owner, forcing the Lazy on the first call.
 */
package com.cyvator.booking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
        private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value
                .viewModelStore
    }
}

/*
 * Yields a ViewModelStore on demand from a lazily resolved owner; the first call forces the owner.
 */
package com.cyvator.xpass.screens.testutility

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NavBackStackStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}

/*
 * Returns the ViewModelStore of a lazily resolved owner. The first call initializes the Lazy, and
 * later calls reuse that owner.
 */
package com.cyvator.studios

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val thisRef: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisRef.value.viewModelStore
    }
}

/*
 * Calls the wrapped provider on each invoke and casts its result to ViewModelStoreOwner, which
 * throws if it isn't one.
 */
package com.cyvator.account

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> Any) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner =
        provider.invoke() as ViewModelStoreOwner
}

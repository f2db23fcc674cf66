/*
 * Returns the view-model store of whatever s_2.a yields for the lazy owner, and calls s_2.a again
 * on every invoke.
 */
package com.cyvator.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import b1.s_2

class StoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = s_2.a(lazy).viewModelStore
}

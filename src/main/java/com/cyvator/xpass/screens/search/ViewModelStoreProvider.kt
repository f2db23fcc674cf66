/*
 * Returns the store of a lazily resolved owner, which is resolved on the first call and reused
 * after that.
 */
package com.cyvator.xpass.screens.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
	() -> ViewModelStore
{
	override fun invoke(): ViewModelStore
	{
		return viewModelLazy.value.viewModelStore
	}
}

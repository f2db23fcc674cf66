/*
 * On each call, casts whatever the producer returns to ViewModelStoreOwner; a result that is not
 * an owner throws ClassCastException.
 */
package com.cyvator.xpass.screens.search

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val producer: () -> Any) :
	() -> ViewModelStoreOwner
{
	override fun invoke(): ViewModelStoreOwner
	{
		return producer() as ViewModelStoreOwner
	}
}

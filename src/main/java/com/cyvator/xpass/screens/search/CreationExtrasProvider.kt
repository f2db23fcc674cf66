/*
 * Supplies CreationExtras for a lazily created ViewModel. A caller-supplied producer wins if it is
 * set and returns a value; otherwise the owner's default extras are used, or an empty set.
 */
package com.cyvator.xpass.screens.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
	private val extrasProducer: (() -> CreationExtras)?,
	private val viewModelLazy: Lazy<ViewModelStoreOwner>
) :
	() -> CreationExtras
{
	override fun invoke(): CreationExtras
	{
		val extrasProducer = this.extrasProducer
		if (extrasProducer != null)
		{
			val invoke = extrasProducer()
			if (invoke != null)
			{
				return invoke
			}
		}
		// Reading value here creates the lazy owner if it has not been created yet.
		val owner = viewModelLazy.value
		return (owner as? HasDefaultViewModelProviderFactory)
			?.defaultViewModelCreationExtras ?: CreationExtras.Empty
	}
}

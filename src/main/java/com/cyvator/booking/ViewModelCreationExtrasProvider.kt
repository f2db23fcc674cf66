/*
 * Resolves CreationExtras for a ViewModel lookup: the optional producer's result comes first, then
 * the owner's default extras, then an empty set.
 */
package com.cyvator.booking

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
        private val extrasProducer: (() -> Any?)?,
        private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null result from the producer falls back to the owner's defaults
        extrasProducer?.let { producer ->
            (producer() as CreationExtras?)?.let { return it }
        }

        // The lazy owner is forced only here; an owner without a default factory gets
        // CreationExtras.Empty.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}

/*
 * Resolves the CreationExtras for a ViewModel lookup. A non-null result from the explicit producer
 * wins; otherwise the owner's default extras are used, then CreationExtras.Empty.
 */
package com.cyvator.studios

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisRef: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer()
            if (extras != null) {
                return extras
            }
        }
        // The owner is resolved only when the producer gave nothing, and reading the Lazy here may
        // initialize it.
        val owner = thisRef.value
        val provider = owner as? HasDefaultViewModelProviderFactory
        if (provider != null) {
            return provider.defaultViewModelCreationExtras
        }
        // An owner without a default factory gets empty extras instead of an error.
        return CreationExtras.Empty
    }
}

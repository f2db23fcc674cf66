/*
 * Supplies CreationExtras for view model creation. A non-null result from the optional producer is
 * used first. Otherwise the lazy owner is resolved and its default extras are returned.
 */
package com.cyvator.schedule

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(private val producer: (() -> Any?)?, private val owner: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = producer?.invoke() as CreationExtras?
        if (extras != null) return extras
        // The owner is resolved only when the producer yields null. The cast throws if the owner
        // is not a ViewModelStoreOwner.
        val storeOwner = owner.value as ViewModelStoreOwner
        val defaultsOwner = storeOwner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get the shared fallback extras instead.
        return if (defaultsOwner != null) defaultsOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}

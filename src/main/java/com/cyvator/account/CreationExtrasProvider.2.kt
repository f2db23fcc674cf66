package com.cyvator.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the given extras, falling back to the owner's default extras or [CreationExtras.Empty].
 */
class CreationExtrasProvider(private val extrasProvider: (() -> CreationExtras?)?, private val owner: Lazy<ViewModelStoreOwner>)
    : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Explicit extras win whenever the provider exists and returns non-null.
        val extras = extrasProvider?.invoke()
        if (extras != null) return extras

        // Owners without a default factory get CreationExtras.Empty rather than null.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

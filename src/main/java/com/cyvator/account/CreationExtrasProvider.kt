package com.cyvator.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * A supplied provider wins whenever it returns extras. Otherwise the owner's default extras
     * are used, or Empty when the owner has no default factory.
     */
    override fun invoke(): CreationExtras =
        provider?.invoke() ?: lazy.value.let { owner -> if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty }
}

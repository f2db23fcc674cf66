/*
 * Wraps an injected view-model factory in a no-argument function that returns that same factory as
 * a ViewModelProvider.Factory on every call.
 */
package com.cyvator.xpass.screens.purchase

import androidx.lifecycle.ViewModelProvider
import purchase.XpassPurchaseViewModel
import app.di2.ViewModelProviderFactory

internal class XpassPurchaseFactoryProvider(private val factory: ViewModelProviderFactory<XpassPurchaseViewModel>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return factory
    }
}

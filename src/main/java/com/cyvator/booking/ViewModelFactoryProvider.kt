/*
 * Exposes an injected ViewModelProviderFactory for BookingViewModel as a plain
 * ViewModelProvider.Factory supplier, returning the same instance each call.
 */
package com.cyvator.booking

import androidx.lifecycle.ViewModelProvider
import app.booking2.BookingViewModel
import app.di2.ViewModelProviderFactory

internal class ViewModelFactoryProvider(private val factory: ViewModelProviderFactory<BookingViewModel>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factory
    }
}

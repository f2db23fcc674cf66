/*
 * Exposes an injected ViewModelProviderFactory for StudiosViewModel as a ViewModelProvider.Factory
 * supplier, returning that same instance on every call.
 */
package com.cyvator.studios

import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelProviderFactory
import app.studios.StudiosViewModel

internal class ViewModelFactoryProvider(
    private val viewModelFactory: ViewModelProviderFactory<StudiosViewModel>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return viewModelFactory
    }
}

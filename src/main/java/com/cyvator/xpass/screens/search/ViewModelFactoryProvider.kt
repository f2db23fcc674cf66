/*
 * Exposes the search view model factory as a plain ViewModelProvider.Factory producer, returning
 * the same factory on every call.
 */
package com.cyvator.xpass.screens.search

import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelProviderFactory
import app.search.XpassSearchViewModel

internal class ViewModelFactoryProvider(private val factory: ViewModelProviderFactory<XpassSearchViewModel>) : () -> ViewModelProvider.Factory
{
	override fun invoke(): ViewModelProvider.Factory = factory
}

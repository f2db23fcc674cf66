/*
 * Returns the injected HomeViewModel factory as a plain ViewModelProvider.Factory each time it is
 * invoked, for APIs that take a lambda that produces a factory.
 */
package com.cyvator.home

import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelProviderFactory
import app.booking7.HomeViewModel

internal class HomeViewModelFactoryProvider(
  private val viewModelFactory: ViewModelProviderFactory<HomeViewModel>
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory = viewModelFactory
}

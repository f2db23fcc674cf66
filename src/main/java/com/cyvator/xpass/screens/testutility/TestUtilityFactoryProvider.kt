/*
 * Hands back the injected XpassTestUtilityViewModel factory, typed as a plain
 * ViewModelProvider.Factory, on each call.
 */
package com.cyvator.xpass.screens.testutility

import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelProviderFactory
import app.testutility.XpassTestUtilityViewModel

internal class TestUtilityFactoryProvider(
    private val factory: ViewModelProviderFactory<XpassTestUtilityViewModel>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factory
    }
}

/*
 * Returns the injected BaseScheduleViewModel factory, typed as a plain ViewModelProvider.Factory,
 * on every call.
 */
package com.cyvator.schedule

import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelProviderFactory
import app.booking.schedule.BaseScheduleViewModel

class ViewModelFactoryProducer(private val factory: ViewModelProviderFactory<BaseScheduleViewModel>) : () -> ViewModelProvider.Factory {
    override fun invoke() = factory
}

package com.cyvator.schedule

import androidx.lifecycle.c1_2
import app.di2.ViewModelProviderFactory
import app.booking.schedule.BaseScheduleViewModel

/**
 * Supplies the factory on each call; the same instance is returned every time.
 */
class ViewModelFactoryProducer(private val factory: ViewModelProviderFactory<BaseScheduleViewModel>) : () -> c1_2.c_2 {
    override fun invoke() = factory
}

/*
 * Adapts a ViewModelProviderFactory into a no-argument function that returns that same factory,
 * for code expecting a factory supplier.
 */
package com.cyvator.xpass.screens.bookingalert

import androidx.lifecycle.ViewModelProvider
import viewmodel.XpassBookingAlertViewModel
import app.di2.ViewModelProviderFactory

internal class ViewModelOwnerLambda(private val t: ViewModelProviderFactory<XpassBookingAlertViewModel>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = t
}

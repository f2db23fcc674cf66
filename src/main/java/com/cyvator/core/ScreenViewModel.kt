/*
 * Base view model with ViewState as its state, starting from the defaults, and ScreenEvent as its
 * event type.
 */
package com.cyvator.core

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ScreenViewModel(
	schedulersProvider: SchedulersProvider,
) : BaseViewModel<ViewState, ScreenEvent>(
	initialState = ViewState(),
	schedulersProvider = schedulersProvider
)

/*
 * Abstract base for booking view models, typed to ViewState and ScreenAction and seeded with a
 * default ViewState().
 */
package app.booking2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BookingViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ViewState, ScreenAction>(ViewState(), schedulersProvider)

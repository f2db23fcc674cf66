/*
 * Abstract view model that starts from a default BookingsState and is typed over Effect.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BookingsViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<BookingsState, Effect>(BookingsState(), schedulersProvider)

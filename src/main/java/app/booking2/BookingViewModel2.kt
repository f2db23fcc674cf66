/*
 * Shared base for booking view models; each starts from ViewState(isLoading = true) and the given
 * schedulers.
 */
package app.booking2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class BookingViewModel2(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ViewState, ViewAction>(
        ViewState(isLoading = true),
        schedulersProvider
    ) {
}

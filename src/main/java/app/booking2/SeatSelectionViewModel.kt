package app.booking2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Starts from a default SeatSelectionState, so nothing loads and nothing is selected.
 */
abstract class SeatSelectionViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<SeatSelectionState, SeatSelectionIntent>(SeatSelectionState(), schedulersProvider) {
    /** The state, under the name the seat selection view model reads it by. */
    protected val currentState: SeatSelectionState get() = state
}

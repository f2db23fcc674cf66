package choice

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Starts from a default ChoiceViewState and emits ChoiceState events.
 */
abstract class ChoicePresenter(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ChoiceViewState, ChoiceState>(ChoiceViewState(), schedulersProvider)

package app.studio3

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * The studio map's view model: starts from ViewState(), loading, with nothing on the map.
 */
abstract class StudioViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ViewState, MapStudioEvent>(ViewState(), schedulersProvider)

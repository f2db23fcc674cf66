/*
 * Base for explore view models, binding ExploreViewState and ExploreEvent to BaseViewModel with a
 * fresh, property-less initial state.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ExploreViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<ExploreViewState, ExploreEvent>(ExploreViewState(), schedulersProvider)

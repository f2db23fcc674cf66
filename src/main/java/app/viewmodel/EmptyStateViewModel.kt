/*
 * Ignores whatever the incoming explore event carries and, for every kind, emits a single
 * back-navigation action through the base view model, keeping no state.
 */
package app.viewmodel

import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import app.performance.ExploreEvent
import app.performance.ExploreViewModel

/**
 * Answers every [ExploreEvent] with [NavigationAction.Back].
 */
class EmptyStateViewModel(
    schedulersProvider: SchedulersProvider,
) : ExploreViewModel(schedulersProvider) {

    override fun handleEvent(event: ExploreEvent) {
        emitAction(NavigationAction.Back())
    }
}

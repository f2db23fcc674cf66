package app.base

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * View model of a screen that only routes: each outcome the screen sends goes to [onEvent], which
 * emits where to go next.
 */
abstract class StatePresenter(schedulersProvider: SchedulersProvider) :
    BaseViewModel<OnboardingState, SessionOutcome>(OnboardingState(), schedulersProvider) {

    abstract fun onEvent(event: SessionOutcome)

    override fun handleEvent(event: SessionOutcome) = onEvent(event)
}

/*
 * Turns the user's choice into a navigation action sent through the presenter's emitAction. The
 * second choice goes to the next_screen route and the first goes to the download route.
 */
package app.onboarding.events

import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import choice.ChoicePresenter
import choice.ChoiceState

/**
 * Navigates according to the option the user picked.
 */
class OnboardingViewModel(
    schedulersProvider: SchedulersProvider
) : ChoicePresenter(schedulersProvider) {

    override fun handleEvent(event: ChoiceState) {
        when (event) {
            ChoiceState.SecondChoice -> {
                emitAction(NavigationAction.Navigate2("next_screen"))
            }
            ChoiceState.FirstChoice -> {
                emitAction(NavigationAction.Navigate2("download"))
            }
        }
    }
}

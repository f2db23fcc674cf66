/*
 * Typed base for the challenge center view model whose first state sets isLoading true, overriding
 * the view state's false default.
 */
package app.challenges

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ChallengeCenterViewModelBase(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ChallengeCenterViewState, ChallengeCenterAction>(
        ChallengeCenterViewState(
            isLoading = true
        ), schedulersProvider
    )

/*
 * Abstract view model base that starts from a default ActivityViewState and consumes ActivityEvent
 * input.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ActivityViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ActivityViewState, ActivityEvent>(ActivityViewState(), schedulersProvider)

/*
 * Binds BaseViewModel to this screen's state and event types and starts it with isLoading set to
 * true.
 */
package app.studio.detail

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class ElriFenViewModelBase(schedulersProvider: SchedulersProvider) :
    BaseViewModel<ElriFenViewState, ElriFenEvent>(ElriFenViewState(isLoading = true), schedulersProvider)

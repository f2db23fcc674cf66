/*
 * Base for milestone view models, starting BaseViewModel from a MilestoneViewState with no
 * milestone or date and loading off.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class MilestoneViewModel(schedulersProvider: SchedulersProvider):
        BaseViewModel<MilestoneViewState, MilestoneAction>(MilestoneViewState(), schedulersProvider)

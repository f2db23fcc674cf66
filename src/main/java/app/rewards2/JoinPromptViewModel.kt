/*
 * Base for join prompt view models that accepts events of any type. Subclasses must supply error
 * and isShowJoinButton.
 */
package app.rewards2

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * Starts with no error and the join button hidden.
 */
abstract class JoinPromptViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<JoinPromptState, Any>(
    initialState = JoinPromptState(),
    schedulersProvider = schedulersProvider
) {
    abstract val error: String?
    abstract val isShowJoinButton: Boolean
}

/*
 * Abstract view model that starts from a default AccountState and is typed over
 * SwitchStudioAction.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class SwitchStudioViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<AccountState, SwitchStudioAction>(AccountState(), schedulersProvider)

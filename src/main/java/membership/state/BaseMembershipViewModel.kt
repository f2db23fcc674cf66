package membership.state

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

/**
 * This abstract class is base of all the view-models that handle membership related logic.
 * You can use this to cover your code against membership expiration by observing MembershipState.
 *
 */
abstract class BaseMembershipViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<MembershipViewState, MembershipState>(
    initialState = MembershipViewState(),
    schedulersProvider = schedulersProvider
) {

}

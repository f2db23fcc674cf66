/*
 * Answers every session outcome with one navigation action whose route depends only on login and
 * referral state, not on the outcome itself.
 */
package app.prinerex

import app.base.SessionOutcome
import app.base.StatePresenter
import app.booking3.AuthService
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.inject.NavigationAction

class AuthRouteHandler(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val preferenceStore: PreferenceStore
) : StatePresenter(schedulersProvider) {

    override fun onEvent(event: SessionOutcome) {
        emitAction(
            NavigationAction.Navigate2(
                when {
                    authService.isLoggedIn() -> "home"
                    preferenceStore.isMobileReferralEnabled -> "refer"
                    else -> "auth"
                }
            )
        )
    }
}

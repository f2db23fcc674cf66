/*
 * View model for the contacts permission prompt that turns permission checks and the allow tap
 * into navigation actions with string destinations.
 */
package app.invite

import analytics.events.AnalyticsTracker
import analytics.events.InviteContactAllowTapEvent
import app.fendetra.base.FendeTraBaseViewModel
import app.core.utils.SchedulersProvider
import app.inject.NavigationAction

class InviteContactsPermissionViewModel(
    private val eventTracker: AnalyticsTracker,
    schedulersProvider: SchedulersProvider
) : FendeTraBaseViewModel(schedulersProvider) {

    override fun setVisibility(
        permissionGrantedCall: () -> Boolean,
        permissionRevokedCall: () -> Boolean
    ) {
        // Revoked is checked first, so it wins and the granted lambda is then not called; if
        // neither returns true, nothing is emitted.
        when {
            permissionRevokedCall() -> emitAction(
                NavigationAction.Navigate2("PermissionDenied")
            )
            permissionGrantedCall() -> emitAction(
                NavigationAction.Navigate2("PermissionGranted")
            )
        }
    }

    override fun refresh() {
        eventTracker.logEvent(InviteContactAllowTapEvent)
        emitAction(NavigationAction.Navigate2("PermissionRequested"))
    }
}

/*
 * Handles refer-flow events. A ReferContacts event logs a next-step tap to analytics and then
 * emits navigation to the invite_contacts destination. Every other ReferDestination is ignored.
 */
package app.referral

import analytics.events.AnalyticsTracker
import analytics.events.ReferNextStepTapEvent
import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import app.refer.ReferBaseViewModel
import app.refer.ReferDestination

class InviteContactsPresenter(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: AnalyticsTracker,
) :
    ReferBaseViewModel(schedulersProvider) {

    override fun handleEvent(event: ReferDestination) {
        when (event) {
            is ReferDestination.ReferContacts -> {
                eventTracker.logEvent(ReferNextStepTapEvent)
                emitAction(NavigationAction.Navigate2("invite_contacts"))
            }
            else -> {}
        }
    }

}

/*
 * View model for the invite contacts screen that exposes one-shot events: selecting the contacts
 * position, refreshing, closing and requesting permission.
 */
package app.invite

import app.res.ResourceIds2
import livedata.EventLiveData
import app.ui2.BaseViewModel

class InviteContactsViewModel : BaseViewModel() {

    val positionEvent = EventLiveData<Int>()
    val permissionRequestEvent = EventLiveData<Void?>()
    val refreshEvent = EventLiveData<Void?>()
    val closeEvent = EventLiveData<Void?>()

    fun selectInviteContacts() {
        positionEvent.post(ResourceIds2.invite_contacts)
    }

    fun triggerRefresh() {
        refreshEvent.trigger()
    }

    /**
     * Dismiss and close both fire closeEvent, so observers cannot tell them apart.
     */
    fun triggerDismiss() {
        closeEvent.trigger()
    }

    fun triggerClose() {
        closeEvent.trigger()
    }

    fun requestPermissionIfNeeded(needed: Boolean) {
        if (needed) permissionRequestEvent.trigger()
    }
}

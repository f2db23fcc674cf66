/*
 * Drives the invite-contacts screen through one-shot events. doSearch reads device contacts on the
 * IO dispatcher when READ_CONTACTS is granted, and signals a denial otherwise. Tapping invite logs
 * an analytics event and publishes the chosen contact, and a separate createProspect call sends it
 * to the referral service, where failures are only logged. Reset and permission requests both go
 * out as resetEvent.
 */
package app.invitecontacts

import android.Manifest
import android.content.ContentResolver
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsTracker
import analytics.events.InviteContactsInviteTapEvent
import app.booking3.ReferralService
import app.cache.CrashLog
import com.cyvator.core.ContactsPhoneReader
import com.cyvator.core.RxPermissionsManager
import app.extensions3.observeOnSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.EventLiveData
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.ui2.BaseViewModel

/**
 * ViewModel for the Invite Contacts screen.
 */
class InviteContactListViewModel(
  private val contactsManager: ContactsPhoneReader,
  val schedulersProvider: SchedulersProvider,
  private val referralService: ReferralService,
  private val eventTracker: AnalyticsTracker
) : BaseViewModel(), ContactClickListener {

  val permissionDeniedEvent = EventLiveData<Void?>()
  val resetEvent = EventLiveData<Void?>()
  /**
   * The first value is true only for a non-blank query, so null or "  " gives false, letting
   * observers tell a filtered list from the full one.
   */
  val searchResults = EventLiveData<Pair<Boolean, List<Any>>>()
  val prospectCreated = EventLiveData<ContactItem>()

  /**
   * Does not create the prospect itself; that happens only when createProspect is called.
   */
  override fun onContactSelected(model: ContactItem) {
    eventTracker.logEvent(InviteContactsInviteTapEvent)
    prospectCreated.postValue(model)
  }

  fun createProspect(model: ContactItem)
  {
    viewModelScope.launch {
      // ContactItem splits the name on spaces: "A B C" sends firstName "A" and lastName "B C", and
      // a single word sends lastName null.
      referralService.createProspect(
        phone = model.contactPhoneNumber,
        firstName = model.firstName,
        lastName = model.lastName,
        email = null
      )
        .observeOnSingle(schedulersProvider)
        .subscribe({
          // A reply with success false does not reach the error handler, so it is logged here;
          // thrown errors go to the second handler.
          if (!it.success) {
            CrashLog.logMessage("Failed to create prospect. Error : ${it.error}")
          }
        }, { throwable ->
          logErrorWithCause(TAG, throwable, "Error creating prospect")
        })
    }
  }
  
  fun requestReset() {
    this.resetEvent.emit()
  }

  fun doSearch(contentResolver: ContentResolver, searchQuery: String? = null, fragment:Fragment) {
    if (RxPermissionsManager.isGranted(fragment, Manifest.permission.READ_CONTACTS)) {
      viewModelScope.launch(Dispatchers.IO) {
        searchResults.postValue(Pair(!searchQuery.isNullOrBlank(), contactsManager.queryContacts(contentResolver, searchQuery)))
      }
    } else {
      permissionDeniedEvent.emit()
    }
  }
  
  fun notifyPermissionDenied() {
    permissionDeniedEvent.emit()
  }

  /**
   * Loads the contacts again: the load checks the permission and reports a denial itself, so
   * observers handle both cases on one path.
   */
  fun requestPermission() {
    resetEvent.emit()
  }
  
  companion object {
    private const val TAG = "InviteContactListViewModel"
  }
}

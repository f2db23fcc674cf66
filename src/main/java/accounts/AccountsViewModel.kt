/*
 * Drives the accounts screen: it holds the current stage, the account list and a selected email,
 * and turns user actions into one-shot EventLiveData events that the view observes. The navigation
 * methods branch on state read at call time, and several of them do nothing outside CLAIM or
 * MATCH. doCallClaim and doCallSend run backend calls in viewModelScope. Each call is bracketed by
 * loadingEvent true then false, and the outcome is reported through separate success and error
 * events. Nothing here reassigns state or accounts, so callers set them and then call refreshUi to
 * publish them.
 */
package accounts

import xpass.account.XpassAccountLookupResultModel
import xpass.account.XpassEmailResultModel
import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import com.cyvator.xpass.models.common.XpassAccountModel
import livedata.EventLiveData
import kotlinx.coroutines.launch
import app.accounts.AccountClickListener
import app.res.BookingHours
import api.response.ClaimResponse
import api.response.SendEmailResponse

class AccountsViewModel(
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager
) : BaseViewModel(), AccountClickListener {

    var state = AccountStage.CLAIM
    var accounts = listOf<XpassAccountModel>()
    var selectedEmail: String? = null
    /**
     * Read once at construction, unlike AccountStage.descriptionRes, which rereads BookingHours on
     * each access; onContinue uses this captured value.
     */
    val emailVerificationDisabled: Boolean = BookingHours.isEmailVerificationDisabled

    val stateEvent = EventLiveData<AccountStage>()
    val accountsEvent = EventLiveData<List<XpassAccountModel>>()
    val accountEvent = EventLiveData<XpassAccountModel>()
    val finishEvent = EventLiveData<Void>()
    val noMatchEvent = EventLiveData<Void>()
    val claimStepEvent = EventLiveData<Void>()
    val nextEvent = EventLiveData<Void>()
    val emailEvent = EventLiveData<String>()
    private val refreshEvent = EventLiveData<Void>()
    val successMessageEvent = EventLiveData<String>()
    val sendSuccessEvent = EventLiveData<XpassEmailResultModel>()
    val errorEvent = EventLiveData<String>()
    val sendErrorEvent = EventLiveData<XpassEmailResultModel>()
    val confirmEvent = EventLiveData<Void>()
    val matchEvent = EventLiveData<XpassAccountLookupResultModel>()
    val loadingEvent = EventLiveData<Boolean>()

    /**
     * Pushes the current stage and list to observers; assigning state or accounts emits nothing by
     * itself.
     */
    fun refreshUi() {

        stateEvent.setValue(state)
        accountsEvent.setValue(accounts)
    }

    /**
     * Confirmation depends only on the list being non-empty, not on any account being selected;
     * doCallClaim later returns early if none is selected.
     */
    fun onSelectAccounts() {

        when (state) {

            AccountStage.CLAIM -> if (accounts.isNotEmpty()) {
                confirmEvent.call()
            } else {
                finishEvent.call()
            }
            else -> Unit
        }
    }

    fun emitFinish() {

        finishEvent.call()
    }

    fun onConfirm() {

        when (state) {

            AccountStage.CLAIM -> confirmEvent.call()
            else -> finishEvent.call()
        }
    }

    /**
     * Only CLAIM and MATCH finish; back in SELECT or MANAGE emits nothing.
     */
    fun goBack() {

        when (state) {

            AccountStage.CLAIM, AccountStage.MATCH -> finishEvent.call()
            else -> Unit
        }
    }

    /**
     * Reached from onNext for SELECT and MANAGE: SELECT with accounts emits nextEvent, and every
     * other case defers to goBack, which emits nothing in those two stages.
     */
    private fun routeAfterSelect() {

        when (state) {
            AccountStage.CLAIM, AccountStage.SELECT -> if (accounts.isEmpty()) goBack() else nextEvent.call()
            else -> goBack()
        }
    }

    fun emitEmail() {

        // Emits selectedEmail as it stands, including null.
        emailEvent.setValue(selectedEmail)
    }

    fun onContinue() {

        when (state) {

            AccountStage.CLAIM -> claimStepEvent.call()
            // With verification disabled, MATCH skips the email check and emits a lookup result
            // built from the selected email and the current list, with an empty message; a null
            // selectedEmail emits nothing.
            AccountStage.MATCH -> if (emailVerificationDisabled) {
                selectedEmail?.let {
                    val result =
                        XpassAccountLookupResultModel(
                            email = it,
                            accounts = accounts,
                            message = ""
                        )

                    matchEvent.setValue(result)
                }
            } else {
                noMatchEvent.call()
            }
            else -> Unit
        }
    }

    fun onNext() {

        when (state) {

            AccountStage.CLAIM -> nextEvent.call()
            AccountStage.MATCH -> finishEvent.call()
            else -> routeAfterSelect()
        }
    }

    override fun onAccountClick(model: XpassAccountModel) {
        // Forwards the model unchanged; it does not touch isSelected, which doCallClaim reads.
        accountEvent.setValue(model)
    }

    fun doCallClaim() {

        // Ids of the selected accounts
        val ids: List<Int> = accounts.filter {
            it.isSelected
        }.map {
            it.id
        }

        if (ids.isEmpty()) {
            return
        }

        viewModelScope.launch {
            loadingEvent.setValue(true)
            // Call to the backend to stamp these accounts as claimed
            val response = backendManager.claim(ids)
            // Loading is cleared before parsing, so both the success and error branches leave it
            // off.
            loadingEvent.setValue(false)

            if (response.isSuccessful) {

                try {
                    val serverResponse =
                        ClaimResponse.parse(response.body)
                    successMessageEvent.setValue(serverResponse.message)
                } catch (ex: Exception) {
                    errorEvent.setValue("Couldn't parse response!")
                }
            } else {
                errorEvent.setValue(response.errorMessage)
            }
        }
    }

    fun doCallSend() {

        viewModelScope.launch {
            // Call to the backend to verify user account by email
            val user = cacheManager.getUser() ?: return@launch
            val email = user.email ?: return@launch

            loadingEvent.setValue(true)
            val response = backendManager.sendEmail(email)
            loadingEvent.setValue(false)

            // Pairs the email with either the server message or an error text, so the view can
            // show the address on sendSuccessEvent as well as on sendErrorEvent.
            var result: XpassEmailResultModel

            if (response.isSuccessful) {
                try {
                    val data = SendEmailResponse.parse(response.body)
                    result = XpassEmailResultModel(email = email, message = data.message)
                    sendSuccessEvent.setValue(result)
                } catch (ex: Exception) {
                    result = XpassEmailResultModel(email = email, message = "Couldn't parse response!")
                    sendErrorEvent.setValue(result)
                }
            } else {
                result = XpassEmailResultModel(email = email, message = response.errorMessage)
                sendErrorEvent.setValue(result)
            }
        }
    }
}

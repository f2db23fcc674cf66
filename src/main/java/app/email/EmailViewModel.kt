/*
 * A view model for an email step of an auth flow that sends an email, verifies a code and looks up
 * accounts through the backend manager, reporting each outcome as one-shot events. Each network
 * method launches in viewModelScope, sets loading true before its backend call and false after it,
 * then parses the body and posts to a success or error event. Shared state in email, verifiedEmail
 * and step links the methods: onInputChanged fills verifiedEmail, and emitEmail and emitVerify act
 * only while step is VERIFY. stepState is published only by loadView.
 */
package app.email

import androidx.lifecycle.viewModelScope
import api.response.SendEmailResponse
import api.response.VerifyTokenResponse
import api.response.XpassAccountLookupResponse
import app.model3.AuthStep
import app.res.BookingHours
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import input.InputIdentifier
import input.ViewMapHandler
import kotlinx.coroutines.launch
import xpass.account.XpassAccountLookupResultModel
import xpass.account.XpassEmailResultModel
import app.ui2.BaseViewModel
import livedata.EventLiveData

class EmailViewModel(
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager
) : BaseViewModel(), ViewMapHandler {

    var accountFound: Boolean = false
    var email: String = ""
    var verifiedEmail: String = ""
    var step: AuthStep = AuthStep.REGISTER
    /**
     * Read once when the instance is built, so later changes to the BookingHours flag are not seen
     * here.
     */
    private var verificationDisabled: Boolean = BookingHours.isEmailVerificationDisabled

    // region Internal State

    val stepState: EventLiveData<AuthStep> = EventLiveData()
    val emailValidity: EventLiveData<Boolean> = EventLiveData()
    val clearEvent: EventLiveData<Void> = EventLiveData()
    val resendEvent: EventLiveData<Void> = EventLiveData()
    val verifyEvent: EventLiveData<Void> = EventLiveData()
    val submitEvent: EventLiveData<Void> = EventLiveData()

    // endregion

    // region Client Interface

    val emailEvent: EventLiveData<String> = EventLiveData()
    val backEvent: EventLiveData<Void> = EventLiveData()
    val verifySuccess: EventLiveData<XpassEmailResultModel> = EventLiveData()
    val verifyError: EventLiveData<XpassEmailResultModel> = EventLiveData()
    val sendSuccess: EventLiveData<XpassEmailResultModel> = EventLiveData()
    val sendError: EventLiveData<XpassEmailResultModel> = EventLiveData()
    val accountSuccess: EventLiveData<XpassAccountLookupResultModel> = EventLiveData()
    val accountError: EventLiveData<XpassAccountLookupResultModel> = EventLiveData()
    val retryEvent: EventLiveData<Void> = EventLiveData()
    val loading: EventLiveData<Boolean> = EventLiveData()

    // endregion

    fun loadView() {
        viewModelScope.launch {
            // accountFound is assigned before stepState emits, so a stepState observer already
            // sees the new value.
            accountFound = cacheManager.isLocationPermitted()
            stepState.setValue(step)
        }
    }

    fun sendEmail(email: String) {
        viewModelScope.launch {
            loading.setValue(true)

            val response = backendManager.sendEmail(email)
            // Loading is cleared before parsing, so observers leave the loading state before any
            // success or error event arrives.
            loading.setValue(false)

            when {
                // Exactly one of sendSuccess or sendError fires per call: a parse exception and a
                // failed response both end up in sendError, with a fixed text or the response's
                // error message.
                response.isSuccessful -> try {
                    val responseModel = SendEmailResponse.parse(response.body)
                    val result = XpassEmailResultModel(email = email, message = responseModel.message)

                    sendSuccess.setValue(result)

                } catch (e: Exception) {
                    val result = XpassEmailResultModel(email = email, message = "Couldn't parse response!")

                    sendError.setValue(result)
                }

                else -> {
                    val result = XpassEmailResultModel(email = email, message = response.errorMessage)

                    sendError.setValue(result)
                }
            }
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch {
            loading.setValue(true)

            val response = backendManager.verify(code)
            loading.setValue(false)

            when {
                response.isSuccessful -> try {
                    val responseModel = VerifyTokenResponse.parse(response.body)

                    // Both outcomes carry responseModel.error as the message, and only the success
                    // flag chooses which event fires.
                    val result = XpassEmailResultModel(email = email, message = responseModel.error)

                    when {
                        responseModel.success -> verifySuccess.setValue(result)

                        else -> verifyError.setValue(result)
                    }
                } catch (e: Exception) {
                    val result = XpassEmailResultModel(email = email, message = "Couldn't parse response!")

                    verifyError.setValue(result)
                }

                else -> {
                    val result = XpassEmailResultModel(email = email, message = response.errorMessage)

                    verifyError.setValue(result)
                }
            }
        }
    }

    fun lookupAccount(email: String) {
        // Fires synchronously before the coroutine starts, so it is emitted even when the lookup
        // below exits early.
        retryEvent.call()

        viewModelScope.launch {
            // With no cached user, or a user with no email, the coroutine returns without touching
            // loading or posting any event.
            val user = cacheManager.getUser() ?: return@launch
            val userEmail = user.email ?: return@launch

            loading.setValue(true)

            val response = backendManager.lookupAccount(userEmail)

            loading.setValue(false)

            when {
                response.isSuccessful -> try {
                    val responseModel = XpassAccountLookupResponse.fromJson(response.body)

                    val result = XpassAccountLookupResultModel(
                        email = userEmail,
                        accounts = responseModel.accounts,
                        message = ""
                    )

                    accountSuccess.setValue(result)

                } catch (e: Exception) {
                    // Error results report verifiedEmail, which is empty unless the last input
                    // from onInputChanged was valid.
                    val result = XpassAccountLookupResultModel(
                        email = verifiedEmail,
                        accounts = emptyList(),
                        message = "Couldn't parse response!"
                    )

                    accountError.setValue(result)
                }

                else -> {
                    val result = XpassAccountLookupResultModel(
                        email = verifiedEmail,
                        accounts = emptyList(),
                        message = response.errorMessage
                    )

                    accountError.setValue(result)
                }
            }
        }
    }

    /**
     * Emits clearEvent, the same event that dismissSuccess emits.
     */
    fun resetSuccess() {
        clearEvent.call()
    }

    fun dismissSuccess() {
        clearEvent.call()
    }

    fun dismissSend() {
        submitEvent.call()
    }

    fun dismissRetry() {
        retryEvent.call()
    }

    /**
     * Posts the current email only in the VERIFY step, and any other step is a no-op; for example,
     * in REGISTER nothing is emitted.
     */
    fun emitEmail() {
        when (step) {
            AuthStep.VERIFY -> emailEvent.setValue(email)

            else -> Unit
        }
    }

    /**
     * Like emitEmail, verifyEvent fires only while step is VERIFY.
     */
    fun emitVerify() {
        when (this.step) {
            AuthStep.VERIFY -> verifyEvent.call()

            else -> Unit
        }
    }

    override fun onInputChanged(userInput: String, valid: Boolean, identifier: InputIdentifier) {
        this.verifiedEmail = when {
            valid -> userInput

            else -> ""
        }

        emailValidity.setValue(valid)
    }
}

package viewmodel

import androidx.lifecycle.viewModelScope
import app.api.ApiResponse
import app.cache.DialogNavigator
import app.cache.XpassBackendManager
import app.main.CommunicationBus
import app.main.UiEvent
import app.model3.ReservationState
import app.ui2.BaseViewModel
import app.xpass.XpassBookRequestModel
import app.xpass.XpassCancelRequestModel
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import kotlinx.coroutines.launch
import livedata.EventLiveData
import xpass.account.XpassAccountLookupResultModel

/**
 * The xpass booking alert's state: the class it is opened with; its button asks to confirm a
 * booking (or a cancellation, for a class the member holds), which goes to the backend with the
 * class's credits. A booking or cancellation that goes through is announced on the bus (Reset, on
 * which the xpass screens reload); one the backend refuses shows the backend's message, one that
 * fails on the backend's side offers a retry. A member without an xpass session is a guest and books
 * nothing.
 */
class XpassBookingAlertViewModel(
    private val communicationBus: CommunicationBus,
    private val backendManager: XpassBackendManager
) : BaseViewModel() {

    val closeEvent = EventLiveData<Void?>()
    val retryErrorEvent = EventLiveData<String>()
    val classContentEvent = EventLiveData<XpassClassModel>()
    val confirmEvent = EventLiveData<XpassClassModel>()
    val plansEvent = EventLiveData<Void?>()
    val claimEvent = EventLiveData<XpassAccountLookupResultModel>()
    val cancelEvent = EventLiveData<Void?>()
    val successEvent = EventLiveData<String>()
    val errorEvent = EventLiveData<String>()
    val guestEvent = EventLiveData<Void?>()
    val waiverEvent = EventLiveData<XpassContentParamsModel>()
    val loadingEvent = EventLiveData<Boolean>()

    private var classModel = XpassClassModel()

    private var retry: () -> Unit = { book() }

    fun setParams(params: XpassBookingAlertParamsModel) {
        classModel = params.classModel
        classContentEvent.value = classModel
    }

    fun onContentTapped() = closeEvent.call()

    /** The panel's button: a class the member holds is cancelled, any other booked. */
    fun onHideContent() {
        if (classModel.statusType == ReservationState.BOOKED) cancelEvent.call() else confirmEvent.value = classModel
    }

    fun onConfirmBooking() = book()

    fun onRetry() = retry()

    fun onCancelBooking() {
        retry = ::onCancelBooking
        send(R.string.xpass_cancel_success) {
            backendManager.cancel(XpassCancelRequestModel(classModel.identifier, classModel.studio.identifier))
        }
    }

    private fun book() {
        retry = ::book
        if (DialogNavigator.instance.isTabLocked()) return guestEvent.call()
        send(R.string.xpass_booking_success) {
            backendManager.book(XpassBookRequestModel(classModel.identifier, classModel.studio.identifier, classModel.credits))
        }
    }

    private fun send(successText: Int, call: suspend () -> ApiResponse) {
        viewModelScope.launch {
            loadingEvent.value = true
            val response = call()
            loadingEvent.value = false
            val context = CyvatorApplication.requireInstance()
            when {
                response.isSuccessful -> {
                    successEvent.value = context.getString(successText, classModel.title)
                    communicationBus.postResult(UiEvent.Reset)
                }
                response.code >= 500 -> retryErrorEvent.value = response.errorMessage
                else -> errorEvent.value = response.errorMessage
            }
        }
    }
}

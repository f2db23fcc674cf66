package errorAlert

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cyvator.xpass.screens.errorAlert.XpassErrorAlertModel
import livedata.EventLiveData

/**
 * Holds the alert currently shown and forwards user choices as one-shot events, so a retry or
 * dismiss is not replayed after rotation.
 */
class ErrorAlertViewModel : BaseViewModel() {
    private var errorAlertModel: XpassErrorAlertModel = XpassErrorAlertModel()

    val errorAlertLiveData: MutableLiveData<XpassErrorAlertModel> = MutableLiveData()

    val retryEvent: EventLiveData<Void> = EventLiveData()
    val dismissEvent: EventLiveData<Void> = EventLiveData()

    fun showAlert(model: XpassErrorAlertModel) {
        errorAlertModel = model
        errorAlertLiveData.k(model)
    }

    fun dismiss() {
        dismissEvent.call()
    }

    fun retry() {
        retryEvent.call()
    }
}

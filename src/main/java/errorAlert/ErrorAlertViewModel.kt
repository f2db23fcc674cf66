/*
 * Keeps the alert model being shown and publishes it through errorAlertLiveData, while dismiss and
 * retry each fire a one-off event for an observer to act on.
 */
package errorAlert

import androidx.lifecycle.MutableLiveData
import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassAlertModel as XpassErrorAlertModel
import livedata.EventLiveData

class ErrorAlertViewModel : BaseViewModel() {
    private var errorAlertModel: XpassErrorAlertModel = XpassErrorAlertModel()

    val errorAlertLiveData: MutableLiveData<XpassErrorAlertModel> = MutableLiveData()

    val retryEvent: EventLiveData<Void> = EventLiveData()
    val dismissEvent: EventLiveData<Void> = EventLiveData()

    fun showAlert(model: XpassErrorAlertModel) {
        errorAlertModel = model
        // Setting value directly rather than posting means showAlert must be called on the main
        // thread.
        errorAlertLiveData.value = model
    }

    fun dismiss() {
        dismissEvent.call()
    }

    fun retry() {
        retryEvent.call()
    }
}

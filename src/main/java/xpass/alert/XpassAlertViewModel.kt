/*
 * Holds an alert model and turns clicks into one-shot events whose observers run the posted action
 * lambdas. updateModel must run before any click or routeAction, since model is lateinit and
 * reading it earlier throws UninitializedPropertyAccessException.
 */
package xpass.alert

import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassAlertModel
import livedata.EventLiveData

class XpassAlertViewModel: BaseViewModel() {

    lateinit var model: XpassAlertModel

    private val modelLiveData = EventLiveData<XpassAlertModel>()

    private val errorEvent = EventLiveData<Void>()

    private val primaryActionEvent = EventLiveData<() -> Unit>()

    private val secondaryActionEvent = EventLiveData<() -> Unit>()

    fun modelCallback(): EventLiveData<XpassAlertModel> = modelLiveData

    fun errorCallback(): EventLiveData<Void> = errorEvent

    fun primaryActionCallback(): EventLiveData<() -> Unit> = primaryActionEvent

    fun secondaryActionCallback(): EventLiveData<() -> Unit> = secondaryActionEvent

    fun updateModel(model: XpassAlertModel) {
        this.model = model
        // Observers of modelCallback receive the new model after the field is set.
        modelLiveData.post(model)
    }

    fun onPrimaryClick() {
        // When getPrimaryAction returns null, errorEvent fires instead of the action event;
        // onSecondaryClick follows the same rule for its action.
        model.getPrimaryAction()?.let {
            primaryActionEvent.post(it)
        } ?: errorEvent.call()
    }

    fun onSecondaryClick() {
        model.getSecondaryAction()?.let {
            secondaryActionEvent.post(it)
        } ?: errorEvent.call()
    }

    // Runs the action matching the alert type; a missing type is reported as an error.
    fun routeAction(){
        when(model.backAction){
            AlertType.PRIMARY ->{
                // Unlike onPrimaryClick, a null action here posts nothing and raises no error. The
                // same holds for the secondary branch.
                model.getPrimaryAction()?.let {
                    primaryActionEvent.post(it)
                }
            }
            AlertType.SECONDARY ->{
                model.getSecondaryAction()?.let {
                    secondaryActionEvent.post(it)
                }
            }
            else ->{
                errorEvent.call()
            }
        }
    }

}

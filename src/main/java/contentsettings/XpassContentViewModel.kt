package contentsettings

import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassContentModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import livedata.EventLiveData

/**
 * The xpass content screen (a policy or a waiver to agree to before booking): it shows the content
 * it was opened with, and hands on the class once the member has ticked the agreement.
 */
class XpassContentViewModel : BaseViewModel() {

    private var params = XpassContentParamsModel()

    val contentEvent = EventLiveData<XpassContentModel>()
    val reloadEvent = EventLiveData<Void>()
    val flagEvent = EventLiveData<Boolean>()
    val classEvent = EventLiveData<XpassClassModel>()

    fun setParams(params: XpassContentParamsModel) {
        this.params = params
        reloadContent()
    }

    fun reloadContent() {
        contentEvent.value = params.model
    }

    fun postFlag(checked: Boolean) {
        flagEvent.value = checked
    }

    fun postClassModel() {
        classEvent.value = params.classModel
    }

    fun requestReload() {
        reloadEvent.call()
    }
}

/*
 * Loads one class entry for a class screen and publishes the results through one-shot event live
 * data. A Reset event on the communication bus calls loadView. If location is permitted, loadView
 * first loads the profile and then the class; otherwise it loads the class directly. The last
 * parsed entry is kept in classModel and read by the action, title and cancellation-policy
 * methods. Before the first successful load, those methods work on a default-constructed model.
 */
package app.xpass.classview

import api.response.ScheduleEntryResponse
import androidx.lifecycle.viewModelScope
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.core.utils.SchedulersProvider
import app.extensions3.observeOnObservable
import app.main.CommunicationBus
import app.main.UiEvent
import app.model3.ClassType
import livedata.EventLiveData
import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassContentModel
import com.cyvator.xpass.models.common.XpassUserModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.launch

class XpassClassViewModel(
    communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager
) : BaseViewModel() {

    /**
     * Holds the bus subscription so that onCleared can dispose of it.
     */
    private val disposables = CompositeDisposable()

    var classModel = XpassClassModel()
    /**
     * Callers must set this before a load; otherwise fetchEntry receives an empty string.
     */
    var classId = ""

    val classLiveData = EventLiveData<XpassClassModel>()
    val profileLiveData = EventLiveData<XpassUserModel>()
    val titleLiveData = EventLiveData<String>()
    val classEvent = EventLiveData<XpassClassModel>()
    val contentParamsLiveData = EventLiveData<XpassContentParamsModel>()
    val loadingLiveData = EventLiveData<Boolean>()
    val errorEvent = EventLiveData<Void>()
    val upgradeEvent = EventLiveData<Void>()

    private object LoadEventFilter : Predicate<UiEvent> {
        override fun test(it: UiEvent): Boolean = it is UiEvent.Reset
    }

    /**
     * The cast cannot fail, because the filter ahead of it lets only Reset events through.
     */
    private object LoadEventMapper : Function<UiEvent, UiEvent.Reset> {
        override fun apply(it: UiEvent): UiEvent.Reset = it as UiEvent.Reset
    }

    init {
        val loadDisposable = communicationBus.getResults()
            .filter(LoadEventFilter)
            .map(LoadEventMapper)
            .observeOnObservable(schedulersProvider)
            .subscribe {
                // Every Reset event starts a full reload.
                loadView()
            }
        disposables.add(loadDisposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The profile result is discarded. loadClass starts its own coroutine only after profile()
     * returns, so loading is reported as true, false, true, false.
     */
    private fun loadProfile() {
        viewModelScope.launch {
            loadingLiveData.value = true
            backendManager.profile()
            loadingLiveData.value = false
            loadClass()
        }
    }

    fun loadClass() {
        viewModelScope.launch {
            loadingLiveData.value = true
            val response = backendManager.fetchEntry(classId)
            loadingLiveData.value = false
            // On a failed response, errorEvent fires and classModel keeps its previous value.
            if (!response.isSuccessful) {
                errorEvent.call()
                return@launch
            }
            try {
                val entryResponse =
                    ScheduleEntryResponse.parse(response.body)
                // classModel holds the parsed entry, not the copy returned by
                // updatedStatusBookings.
                classModel = entryResponse.entry
                val list = cacheManager.updatedStatusBookings(listOf(classModel))
                // first() throws on an empty list; that exception, like a parse failure, is only
                // recorded, and no live data is updated.
                classLiveData.value = list.first()
            } catch (e: Exception) {
                CrashLog.recordException(e)
            }
        }
    }

    fun loadView() {
        viewModelScope.launch {
            if (cacheManager.isLocationPermitted()) {
                loadProfile()
                return@launch
            }

            loadClass()
        }
    }

    /**
     * Emits errorEvent again; this method starts no load itself.
     */
    fun onRetryClicked() {
        errorEvent.call()
    }

    /**
     * Signed-in users get upgradeEvent; everyone else gets classEvent carrying the current class.
     */
    fun onActionClicked() {
        if (isSignedIn()) upgradeEvent.call()
        else classEvent.value = classModel
    }

    fun publishTitle() {
        titleLiveData.value = classModel.instructor.identifier
    }

    /**
     * Wraps the current class's cancellation policy in a PLAIN content model under a fixed title.
     */
    fun showCancellationPolicy() {
        val paramsModel = XpassContentParamsModel().apply {
            model = XpassContentModel(
                state = ClassType.PLAIN,
                title = "Cancellation Policy",
                body = this@XpassClassViewModel.classModel.cancellationPolicy
            )
        }
        contentParamsLiveData.value = paramsModel
    }

    private fun isSignedIn() = DialogNavigator.instance.getSession().isSignedIn()
}

/*
 * Loads one instructor and their classes from the backend, and exposes the results, the loading
 * state and user actions as EventLiveData streams. doLoadView fetches by instructorId, which must
 * be set before the call. It parses the response, stores the returned instructor and posts it,
 * then posts the classes after the cache manager updates their booking status. A Reset event on
 * the communication bus triggers another load, and that subscription lasts until onCleared. Failed
 * requests, retry and refresh all fire reloadSignal for the view to handle, and a book tap leads
 * either to a premium prompt or to class detail.
 */
package app.instructor

import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import livedata.EventLiveData
import app.core.utils.SchedulersProvider
import app.extensions3.observeOnObservable
import app.main.CommunicationBus
import app.main.UiEvent
import app.schedule.ScheduleListener
import api.response.InstructorResponse
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * ViewModel for the Instructor screen.
 *
 * Fetches the instructor payload (profile + classes), prepares the UI model, and notifies the view
 * when class selection, class detail, premium prompt or retry actions need to be handled.
 */
class XpassInstructorViewModel(
    communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
) : BaseViewModel(), ScheduleListener {

    private val disposables = CompositeDisposable()

    /**
     * Empty until the view sets it. doLoadView sends it to the backend and overwrites it with the
     * identifier returned in the response.
     */
    var instructorId: String = ""
    private var instructor = XpassInstructorModel()

    val instructorLiveData = EventLiveData<XpassInstructorModel>()
    val classesLiveData = EventLiveData<List<XpassClassModel>>()
    val reloadSignal = EventLiveData<Void?>()
    val classSelectedEvent = EventLiveData<XpassClassModel>()
    val classDetailEvent = EventLiveData<XpassClassModel>()
    val loadingState = EventLiveData<Boolean>()
    val premiumPromptEvent = EventLiveData<Void?>()

    /**
     * True whenever the session reports a signed-in user. onBookClicked uses this value to choose
     * between the prompt and class detail.
     */
    private fun isPremium() = DialogNavigator.instance.getSession().isSignedIn()

    init {
        // Only UiEvent.Reset events pass the filter, and each one starts a fresh load on the
        // provided scheduler.
        communicationBus.getResults()
            .filter(ClassEventFilter)
            .map(ClassEventMapper)
            .observeOnObservable(schedulersProvider)
            .subscribe { doLoadView() }
            .let(disposables::add)
    }

    // region lifecycle - ViewModel

    override fun onCleared() {
        // Disposing here ends the bus subscription, so no Reset event can start a load after the
        // ViewModel is cleared.
        disposables.dispose()
    }

    // endregion lifecycle - ViewModel

    // region view lifecycle

    fun doLoadView() {
        viewModelScope.launch {
            loadingState.post(true)
            val result = backendManager.fetchInstructor(instructorId)
            // Loading is switched off before the result is checked, so the indicator clears on
            // success and on failure alike.
            loadingState.post(false)
            if (result.isSuccessful) {
                try {
                    val response = InstructorResponse.parse(result.body)
                    val newInstructorModel = response.instructor
                    this@XpassInstructorViewModel.instructorId = newInstructorModel.identifier
                    this@XpassInstructorViewModel.instructor = newInstructorModel
                    instructorLiveData.post(newInstructorModel)
                    classesLiveData.post(cacheManager.updatedStatusBookings(response.classes))
                } catch (ex: Exception) {
                    // Parse errors are only logged and no event is posted, so the view keeps
                    // whatever it showed before.
                    CrashLog.logMessage(ex.toString())
                }
            } else {
                // A response that is not successful posts no data, and the view receives
                // reloadSignal instead.
                reloadSignal.call()
            }
        }
    }

    fun onRetryClicked() = reloadSignal.call()

    fun onRefreshRequested() = reloadSignal.call()

    // endregion view lifecycle

    // region interactions

    override fun onClassSelected(model: XpassClassModel) = classSelectedEvent.post(model)

    override fun onBookClicked(model: XpassClassModel) {
        if (isPremium()) {
            premiumPromptEvent.call()
        } else {
            classDetailEvent.post(model)
        }
    }

    // endregion interactions

    object ClassEventFilter : Predicate<UiEvent> {
        override fun test(it: UiEvent): Boolean = it is UiEvent.Reset
    }

    object ClassEventMapper : Function<UiEvent, UiEvent.Reset> {
        /**
         * The cast holds only because ClassEventFilter runs before this mapper in the chain.
         */
        override fun apply(it: UiEvent): UiEvent.Reset = it as UiEvent.Reset
    }
}

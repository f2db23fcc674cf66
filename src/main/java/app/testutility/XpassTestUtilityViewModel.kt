/*
 * Loads studios, classes and instructors from the backend for a test screen, and turns button taps
 * into navigation events. Each load runs in its own viewModelScope coroutine. On success it stores
 * the result in a public list and then hands that same list to the matching EventLiveData. A
 * thrown exception is recorded with CrashLog, and the stored list keeps its previous value. The
 * listener callbacks only log the model they receive.
 */
package app.testutility

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassStudioModel
import api.response.ClassListResponse
import api.response.XpassStudioResponseModel
import app.cache.CrashLog
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.extensions.escape
import app.instructor.InstructorClickListener
import app.model3.Brand
import app.schedule.ScheduleListener
import app.studio4.StudioListener
import app.xpass.ClassSearchRequest
import kotlinx.coroutines.launch
import app.ui2.BaseViewModel
import livedata.EventLiveData
import java.util.Calendar
import java.util.Date

class XpassTestUtilityViewModel(
    private val backendManager: XpassBackendManager,
    private val xpassCacheManager: XpassCacheManager
) : BaseViewModel(),
    InstructorClickListener,
    StudioListener,
    ScheduleListener {
    /**
     * These start empty and are replaced whole, never appended to, and only when a load succeeds.
     */
    var studios: List<XpassStudioModel> = mutableListOf()
    var classes: List<XpassClassModel> = mutableListOf()
    var instructors: List<XpassInstructorModel> = mutableListOf()
    /**
     * Only doLoadInstructors reads this, and nothing in this class changes it, so every instructor
     * load asks for the same studio.
     */
    var studioId = "rowhouse-tustin"
        private set

    val studiosLiveData = EventLiveData<List<XpassStudioModel>>()
    val classesLiveData = EventLiveData<List<XpassClassModel>>()
    val instructorsLiveData = EventLiveData<List<XpassInstructorModel>>()

    /**
     * These events carry no payload; each matching onTap method calls call() with nothing else, so
     * observers act only on the event arriving.
     */
    val backEvent = EventLiveData<Void>()
    val showBookingAlertEvent = EventLiveData<Void>()
    val addCardEvent = EventLiveData<Void>()
    val showAlertEvent = EventLiveData<Void>()
    val scheduleUserEvent = EventLiveData<Void>()
    val scheduleStudioEvent = EventLiveData<Void>()
    val showCardsEvent = EventLiveData<Void>()
    val showPurchaseEvent = EventLiveData<Void>()
    val showInstructorEvent = EventLiveData<Void>()
    val showPlansEvent = EventLiveData<Void>()
    val showIntroEvent = EventLiveData<Void>()
    val showContentEvent = EventLiveData<Void>()
    val showWelnoRioEvent = EventLiveData<Void>()
    val showOnBoardingEvent = EventLiveData<Void>()
    val showFilterEvent = EventLiveData<Void>()
    val showPhoneEvent = EventLiveData<Void>()
    val showAccountEvent = EventLiveData<Void>()


    // Fixed test location, all brands, searching the next 30 days
    private fun buildSearchParams(): HashMap<String, Any> {
        val location = LatLng(33.524155, -111.905792)
        val searchStartDate = Date()
        val lat = location.latitude
        val lng = location.longitude
        // Joins the visible brands with commas before escaping, so brands A and B become "A,B"
        // first.
        val brandFilter = Brand.getVisibleBrands().joinToString(",").escape()
        val creditTier = ClassSearchRequest.defaultStartHour()
        val timeZone = "500000000000"
        // The local names differ from the parameters they fill: cancellations is sent as
        // minimumCredits = 0, searchRadius as maximumCredits = 100, searchStart as page = 1 and
        // limit as perPage = 10.
        val cancellations = 0
        val searchRadius = 100
        val searchStart = 1
        val limit = 10
        // The end date is exactly 30 days after now, at the same clock time as searchStartDate.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DATE, 30)
        }

        return ClassSearchRequest(
            searchStartDate,
            lat,
            lng,
            brandFilter,
            timeZone,
            creditTier,
            minimumCredits = cancellations,
            maximumCredits = searchRadius,
            page = searchStart,
            perPage = limit,
            endDate = calendar.time
        ).toRequestMap()
    }




    /**
     * This and the other listener callbacks only write model.toString() to CrashLog and change no
     * state.
     */
    override fun onFavoriteClick(model: XpassStudioModel) {
        CrashLog.logMessage(model.toString())
    }


    fun doLoadInstructors() {
        viewModelScope.launch {
            // If the fetch throws, the coroutine returns early, so no event is emitted and
            // instructors stays unchanged.
            val response = try {
                backendManager.fetchStudio(studioId)
            } catch (e: Exception) {
                CrashLog.recordException(e)
                return@launch
            }
            // A response that is not successful is dropped without logging, and instructors stays
            // unchanged.
            if (response.isSuccessful) {
                try {
                    val studio = XpassStudioResponseModel.fromJson(response.body()).studio
                    // The field is set before the event, so an observer that reads instructors
                    // sees the same list it was sent.
                    this@XpassTestUtilityViewModel.instructors = studio.instructors
                    instructorsLiveData.k(studio.instructors)
                } catch (e: Exception) {
                    CrashLog.recordException(e)
                }
            }
        }
    }

    override fun onInstructorClick(model: XpassInstructorModel) {
        CrashLog.logMessage(model.toString())
    }


    fun doLoadScheduleEntry() {
        viewModelScope.launch {
            // The parameters are rebuilt on every call, so the 30-day window moves with the time
            // of the call.
            val searchParams = buildSearchParams()
            val responseOfClasses = try {
                backendManager.fetchClasses(searchParams)
            } catch (e: Exception) {
                CrashLog.recordException(e)
                return@launch
            }
            if (responseOfClasses.isSuccessful) {
                try {
                    val classListResponse = ClassListResponse.parse(responseOfClasses.body())
                    // The field is assigned first, and the emit then passes that field, so both
                    // always refer to the same list.
                    this@XpassTestUtilityViewModel.classes = classListResponse.classes
                    classesLiveData.k(classes)
                } catch (ce: Exception) {
                    CrashLog.recordException(ce)
                }
            }
        }
    }

    override fun onClassSelected(model: XpassClassModel) {
        CrashLog.logMessage(model.toString())
    }

    override fun onBookClicked(model: XpassClassModel) {
        CrashLog.logMessage(model.toString())
    }

    fun onTapBack() {
        backEvent.call()
    }

    // Fires the same event as onTapBack
    fun release() {
        backEvent.call()
    }

    fun onTapShowBookingAlert() {
        showBookingAlertEvent.call()
    }

    fun onTapAddCard() {
        addCardEvent.call()
    }

    fun onTapShowAlert() {
        showAlertEvent.call()
    }

    fun onTapScheduleUser() {
        scheduleUserEvent.call()
    }

    fun onTapScheduleStudio() {
        scheduleStudioEvent.call()
    }

    fun onTapShowCards() {
        showCardsEvent.call()
    }

    fun onTapShowPurchase() {
        showPurchaseEvent.call()
    }

    fun onTapShowInstructor() {
        showInstructorEvent.call()
    }

    fun onTapShowPlans() {
        showPlansEvent.call()
    }

    fun onTapShowIntro() {
        showIntroEvent.call()
    }

    fun onTapShowContent() {
        showContentEvent.call()
    }

    fun onTapShowWelnoRio() {
        showWelnoRioEvent.call()
    }

    fun onTapShowOnBoarding() {
        showOnBoardingEvent.call()
    }

    fun onTapShowFilter() {
        showFilterEvent.call()
    }

    fun onTapShowPhone() {
        showPhoneEvent.call()
    }

    fun onTapShowAccount() {
        showAccountEvent.call()
    }

    /**
     * This starts three separate coroutines without waiting for any of them, so their results and
     * events can arrive in any order, and one failure does not stop the others.
     */
    fun reloadAll() {
        doLoadStudios()
        doLoadScheduleEntry()
        doLoadInstructors()
    }

    fun doLoadStudios() {
        // Unlike the other loads, no success check wraps this call; an exception from
        // fetchStudios is recorded and studios keeps its previous value.
        viewModelScope.launch {
            try {
                // The result is assigned directly without a response success check, and the event
                // is sent only if this line did not throw.
                studios = backendManager.studios()
                studiosLiveData.k(studios)
            } catch (e: Exception) {
                CrashLog.recordException(e)
            }
        }
    }


}

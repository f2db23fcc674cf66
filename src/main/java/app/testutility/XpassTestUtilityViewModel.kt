package app.testutility

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassStudioModel
import api.response.ClassListResponse
import api.response.StudioResponse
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
import app.base.BaseViewModel
import livedata.EventLiveData
import java.util.Calendar
import java.util.Date

/**
 * Listener callbacks only log the model; they change no state and fire no event.
 */
class XpassTestUtilityViewModel(
    private val backendManager: XpassBackendManager,
    private val xpassCacheManager: XpassCacheManager
) : BaseViewModel(),
    InstructorClickListener,
    StudioListener,
    ScheduleListener {
    var studios: List<XpassStudioModel> = mutableListOf()
    var classes: List<XpassClassModel> = mutableListOf()
    var instructors: List<XpassInstructorModel> = mutableListOf()
    /**
     * Only studio whose instructors doLoadInstructors fetches; the setter is private, so it never
     * changes after construction.
     */
    var studioId = "rowhouse-tustin"
        private set

    val studiosLiveData = EventLiveData<List<XpassStudioModel>>()
    val classesLiveData = EventLiveData<List<XpassClassModel>>()
    val instructorsLiveData = EventLiveData<List<XpassInstructorModel>>()

    /**
     * Void events carry no payload; observers react only to the emission itself.
     */
    val signalC = EventLiveData<Void>()
    val signalD = EventLiveData<Void>()
    val signalE = EventLiveData<Void>()
    val signalF = EventLiveData<Void>()
    val signalG = EventLiveData<Void>()
    val signalH = EventLiveData<Void>()
    val signalI = EventLiveData<Void>()
    val signalJ = EventLiveData<Void>()
    val signalK = EventLiveData<Void>()
    val signalL = EventLiveData<Void>()
    val signalM = EventLiveData<Void>()
    val signalN = EventLiveData<Void>()
    val signalO = EventLiveData<Void>()
    val signalP = EventLiveData<Void>()
    val signalQ = EventLiveData<Void>()
    val signalR = EventLiveData<Void>()
    val signalS = EventLiveData<Void>()


    // Fixed test location, all brands, searching the next 30 days
    private fun buildSearchParams(): HashMap<String, Any> {
        val location = LatLng(33.524155, -111.905792)
        val searchStartDate = Date()
        val lat = location.latitude
        val lng = location.longitude
        val brandFilter = Brand.all().joinToString(",").escape()
        val creditTier = ClassSearchRequest.defaultCredits()
        val timeZone = "500000000000"
        val cancellations = 0
        val searchRadius = 100
        val searchStart = 1
        val limit = 10
        // End date is now plus 30 calendar days, so the search window spans start through that
        // instant; both dates come from the device clock at call time.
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
            cancellations = cancellations,
            searchRadius = searchRadius,
            searchStart = searchStart,
            limit = limit,
            searchEndDate = calendar.time
        ).toMap()
    }




    override fun onFavoriteClick(model: XpassStudioModel) {
        CrashLog.log(model.toString())
    }


    fun doLoadInstructors() {
        viewModelScope.launch {
            val response = backendManager.fetchStudio(studioId)
            // A non-successful response is dropped silently: instructors keeps its previous value
            // and no event is sent.
            if (response.isSuccessful()) {
                try {
                    val studio = StudioResponse.parse(response.body()).studio
                    this@XpassTestUtilityViewModel.instructors = studio.instructors
                    instructorsLiveData.k(studio.instructors)
                } catch (e: Exception) {
                    CrashLog.logException(e)
                }
            }
        }
    }

    override fun onInstructorClick(model: XpassInstructorModel) {
        CrashLog.log(model.toString())
    }


    fun doLoadScheduleEntry() {
        viewModelScope.launch {
            val searchParams = buildSearchParams()
            val responseOfClasses = backendManager.fetchClasses(searchParams)
            if (responseOfClasses.isSuccessful()) {
                try {
                    val classListResponse = ClassListResponse.parse(responseOfClasses.body())
                    // The list is stored before posting so observers reading classes see the same
                    // list the event carried.
                    this@XpassTestUtilityViewModel.classes = classListResponse.classes
                    classesLiveData.k(classes)
                } catch (ce: Exception) {
                    CrashLog.logException(ce)
                }
            }
        }
    }

    override fun onClassSelected(model: XpassClassModel) {
        CrashLog.log(model.toString())
    }

    override fun onBookClicked(model: XpassClassModel) {
        CrashLog.log(model.toString())
    }

    fun fireC() {
        signalC()
    }

    // Fires the same event as fireC
    fun fireCAgain() {
        signalC()
    }

    fun fireD() {
        signalD()
    }

    fun fireE() {
        signalE()
    }

    fun fireF() {
        signalF()
    }

    fun fireG() {
        signalG()
    }

    fun fireH() {
        signalH()
    }

    fun fireI() {
        signalI()
    }

    fun fireJ() {
        signalJ()
    }

    fun fireK() {
        signalK()
    }

    fun fireL() {
        signalL()
    }

    fun fireM() {
        signalM()
    }

    fun fireN() {
        signalN()
    }

    fun fireO() {
        signalO()
    }

    fun fireP() {
        signalP()
    }

    fun fireQ() {
        signalQ()
    }

    fun fireR() {
        signalR()
    }

    fun fireS() {
        signalS()
    }

    /**
     * The three loads launch independent coroutines with no ordering; each LiveData may fire in
     * any order, and a failed request leaves its list unchanged.
     */
    fun reloadAll() {
        doLoadStudios()
        doLoadScheduleEntry()
        doLoadInstructors()
    }

    fun doLoadStudios() {
        // Unlike the other loads, no success check or try/catch wraps this call, so an exception
        // from fetchStudios propagates out of the coroutine.
        viewModelScope.launch {
            studios = backendManager.fetchStudios()
            studiosLiveData.k(studios)
        }
    }


}

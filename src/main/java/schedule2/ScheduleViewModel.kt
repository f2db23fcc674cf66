/*
 * Drives a schedule screen whose path depends on the user role in the shared scheduleModel. USER
 * shows upcoming booked classes taken from the profile; other roles fetch classes for the chosen
 * date, and for the STRETCHLAB brand they load service types and then a service schedule instead.
 * Each loader runs in viewModelScope, writes into scheduleModel and dateFilter, and pushes results
 * through one-shot EventLiveData fields. Reset events from the communication bus reload bookings,
 * and loadBookings posts Done back on the same bus.
 */
package schedule2

import androidx.lifecycle.viewModelScope
import api.response.AccountResponse
import api.response.ClassListResponse
import api.response.ServiceScheduleResponse2
import api.response.XpassServiceTypesResponseModel as ServiceTypesResponse2
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.LocationManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.core.utils.SchedulersProvider
import app.extensions3.observeOnObservable
import app.main.CommunicationBus
import app.main.UiEvent
import app.model3.Brand
import app.model3.PickerMode
import app.model3.ReservationState
import app.model3.UserRole
import app.schedule.ScheduleListener
import livedata.EventLiveData
import app.ui2.BaseViewModel
import app.xpass.models.DateEntry
import app.xpass.models.ScheduleState
import calendar.DateListener
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassEntryType
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import servicetype.ServiceTypeListener
import java.util.Date

class ScheduleViewModel(schedulers: SchedulersProvider,
                        private val communicationBus: app.main.CommunicationBus,
                        private val backendManager: XpassBackendManager,
                        private val cacheManager: XpassCacheManager,
                        private val locationManager: LocationManager) : BaseViewModel(), ScheduleListener, DateListener, ServiceTypeListener {

    /**
     * Holds the bus subscription made in init; onCleared clears it so bus events stop reaching
     * this view model once it is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Shared, mutable state that every loader reads and writes; its state field selects the
     * bookings path (USER) or the classes path (other roles).
     */
    var scheduleModel = XpassScheduleModel()
    /**
     * The same ScheduleState instance is republished through bookingSummaryLiveData after each
     * change, carrying startDate, otherDates and the picker mode.
     */
    private val dateFilter = ScheduleState()

    val serviceScheduleLoaded = EventLiveData<Boolean>()
    val scheduleLiveData = EventLiveData<XpassScheduleModel>()
    val serviceTypesLiveData = EventLiveData<List<XpassServiceTypeModel>>()
    val scheduleSelectedEvent = EventLiveData<XpassScheduleModel>()
    val bookingSummaryLiveData = EventLiveData<ScheduleState>()
    val classListLiveData = EventLiveData<List<Any>>()
    val errorEvent = EventLiveData<Void>()
    val classSelectedEvent = EventLiveData<XpassClassModel>()
    val scheduleClassSelectedEvent = EventLiveData<XpassClassModel>()
    val dateSelectedEvent = EventLiveData<Date>()
    val loadingBookingsLiveData = EventLiveData<Boolean>()
    val loadingClassesLiveData = EventLiveData<Boolean>()
    val upgradePromptEvent = EventLiveData<Void>()

    init {
        // Reload the bookings whenever a booking change is posted on the bus
        val onBookingAction = communicationBus.getResults()
                .filter { it is UiEvent.Reset }
                .map { it as UiEvent.Reset }
        // Any Reset (a booking made or cancelled) refreshes the bookings, whatever the current role.
        disposables.add(onBookingAction.observeOnObservable(schedulers).subscribe { loadBookings() })
    }

    /**
     * Returns at once for USER, whose list comes from loadBookings. showLoading picks the flag:
     * true drives loadingClassesLiveData, false drives loadingBookingsLiveData.
     */
    private fun loadClasses(showLoading: Boolean) { viewModelScope.launch {
        if (scheduleModel.state == UserRole.USER) return@launch

        setLoadingState(showLoading, true)

        val params = scheduleModel.buildRequestParams(dateFilter.startDate, locationManager.studioLatLng)
        backendManager.fetchClasses(params).also {
            // The spinner is cleared before the success check, so a failed request ends loading
            // without publishing anything.
            setLoadingState(showLoading, false)

            if (!it.isSuccessful) return@launch

            try {
                val classes = ClassListResponse.parse(it.body).classes.sortedWith(ClassTimeComparator())
                scheduleModel.classes = cacheManager.updatedStatusBookings(classes)
                // updatedStatusBookings runs on the same sorted list for both fields; the FREE
                // role later shows the bookable list instead of classes.
                scheduleModel.setBookableClasses(cacheManager.updatedStatusBookings(classes).toMutableList())

                // STRETCHLAB continues into service types with serviceScheduleLoaded set true;
                // other brands publish the class list and set it false.
                if (scheduleModel.studio.brand.brandType == Brand.STRETCHLAB) {
                    serviceScheduleLoaded.value = true
                    loadServiceTypes()
                }
                else {
                    publishClasses()
                    serviceScheduleLoaded.value = false
                }
                // Reached only if parsing succeeded; a parse exception is logged and leaves the
                // summary unpublished.
                dateFilter.state = PickerMode.PICKER
                bookingSummaryLiveData.value = dateFilter
            }
            catch (e: Exception) {
                CrashLog.log(e)
            }
        }
    } }

    /**
     * Sends searchText plus the model's parameter map, keeps entries that are not past and orders
     * them by startDateRaw. A failed response or parse error fires errorEvent.
     */
    private fun loadServiceSchedule() { viewModelScope.launch {
        loadingBookingsLiveData.value = true

        backendManager.serviceSchedule(scheduleModel.searchText, scheduleModel.toParamMap()).also {
            if(it.isSuccessful) {
                try {
                    val serviceClasses = ServiceScheduleResponse2.parse(it.body)
                    scheduleModel.allClasses = ClassListResponse.fromScheduleModel(serviceClasses).classes.filter { !it.isPast }.sortedWith(ServiceScheduleComparator()).toMutableList()
                    serviceScheduleLoaded.value = true
                    scheduleLiveData.value = scheduleModel
                    loadingBookingsLiveData.value = false
                }
                catch (e: Exception) {
                    errorEvent.call()
                }
            }
            else errorEvent.call()
        }
    } }

    /**
     * Service types already held in the model skip the request and go straight to the service
     * schedule.
     */
    private fun loadServiceTypes() { viewModelScope.launch {
        if (scheduleModel.serviceTypes.isNotEmpty()) {
            serviceTypesLiveData.value = scheduleModel.serviceTypes
            loadServiceSchedule()
            return@launch
        }

        loadingBookingsLiveData.value = true
        backendManager.fetchServiceTypes(scheduleModel.studio.identifier).also {
            loadingBookingsLiveData.value = false

            if (it.isSuccessful) {
                try {
                    val response = ServiceTypesResponse2.parse(it.body)
                    scheduleModel.serviceTypes = response.serviceTypes
                    // An empty type list ends the chain; no service schedule is requested.
                    if (scheduleModel.serviceTypes.isEmpty())
                        serviceScheduleLoaded.value = false
                    else {
                        scheduleModel.searchText = response.identifier
                        // A synthetic group entry is inserted at index 0, so a fetched list of 3
                        // becomes 4. The group flag then moves to index 1, the first fetched type.
                        // onServiceTypeSelected treats that flag as the single current selection.
                        scheduleModel.serviceTypes.add(0, XpassServiceTypeModel.createGroup())
                        if (scheduleModel.serviceTypes.size > 1) {
                            scheduleModel.serviceTypes[1].group = true
                            scheduleModel.serviceTypes[0].group = false
                        }
                        serviceTypesLiveData.value = scheduleModel.serviceTypes
                        loadServiceSchedule()
                    }
                }
                catch (e: Exception) {
                    serviceScheduleLoaded.value = false
                }
            }
            else serviceScheduleLoaded.value = false
        }
    } }

    private fun publishClasses() {
        // FREE users see only the bookable subset; every other role sees all classes.
        classListLiveData.value = if (scheduleModel.state == UserRole.FREE) scheduleModel.getBookableClasses() else scheduleModel.classes
    }

    /**
     * Produces a mixed list, which is why classListLiveData holds Any. Each dayLabel is followed
     * by its classes. For example, Mon(a, b) and Tue(c) become [Mon, a, b, Tue, c]. groupBy keeps
     * the order in which labels first appear, so the input order sets the section order.
     */
    private fun publishGroupedClasses() {
        classListLiveData.value = scheduleModel.classes.filter { !it.isPast }
                .groupBy { it.dayLabel }
                .map { listOf(it.key) + it.value }
                .flatten()
    }

    private fun setLoadingState(showLoading: Boolean, value: Boolean) {
        if (showLoading)
            loadingClassesLiveData.value = value
        else
            loadingBookingsLiveData.value = value
    }

    /**
     * True when DialogNavigator reports the tab locked; onBookClicked then shows the upgrade
     * prompt instead of selecting the class.
     */
    private val isPremium: Boolean
        get() = DialogNavigator.instance.isTabLocked()

    /**
     * Merges booked classes with booked service entries converted to class models, sorts them by
     * startDate, then keeps future BOOKED ones. A null startDate in otherDates throws, and the
     * exception is caught and logged.
     */
    fun loadBookings() { viewModelScope.launch {
        loadingBookingsLiveData.value = true

        backendManager.profile().also {
            loadingBookingsLiveData.value = false

            if (it.isSuccessful) {
                try {
                    val account = AccountResponse.parse(it.body)

                    val bookedClasses = ClassListResponse.fromClassListModel(account.bookingsResponseModel).classes
                    val bookedEvents = ServiceScheduleResponse2.fromModel(account.bookingsResponseModel).services
                    val bookings = (bookedClasses + bookedEvents.map { XpassClassModel.FACTORY.fromScheduleEntry(it) }).sortedWith(BookingDateComparator())
                            .filter { !it.isPast && it.statusType == ReservationState.BOOKED }

                    // Posted for every role once parsing succeeds. The init filter passes only
                    // Reset, so this Done does not trigger another reload.
                    communicationBus.postResult(UiEvent.Done)

                    // Only USER updates the screen; for other roles the fetch only results in the
                    // Done event.
                    if (scheduleModel.state == UserRole.USER) {
                        scheduleModel.classes = bookings
                        // Each booking contributes one date entry, so two bookings on one day give
                        // two entries.
                        dateFilter.otherDates = bookings.map { DateEntry(it.startDate!!) }.toMutableList()
                        bookingSummaryLiveData.value = dateFilter
                        publishGroupedClasses()
                    }
                } catch (e: Exception) {
                    CrashLog.log(e)
                }
            }
            else bookingSummaryLiveData.value = dateFilter
        }
    } }

    /**
     * Announces the current model, then copies its date into dateFilter before loading, so
     * loadClasses builds its request from that date.
     */
    fun reloadSchedule() {
        scheduleSelectedEvent.value = scheduleModel
        dateFilter.startDate = scheduleModel.date
        if (scheduleModel.state == UserRole.USER) loadBookings()
        else loadClasses(false)
    }

    fun reloadClasses() {
        // Uses the class spinner and has no effect for USER.
        loadClasses(true)
    }

    /**
     * dismissError and showError fire the same errorEvent, so observers cannot tell them apart
     * from the event alone.
     */
    fun dismissError() {
        errorEvent.call()
    }

    fun showError() {
        errorEvent.call()
    }

    /**
     * SCHEDULE entries, which come from the service schedule, go to a separate event from ordinary
     * classes.
     */
    override fun onClassSelected(model: XpassClassModel) {
        if (model.classTypeEnum == XpassEntryType.SCHEDULE)
            scheduleClassSelectedEvent.value = model
        else
            classSelectedEvent.value = model

    }

    override fun onBookClicked(model: XpassClassModel) {
        if (isPremium)
            upgradePromptEvent.call()
        else
            classSelectedEvent.value = model
    }

    /**
     * Only STUDIO and FREE refetch for the new date, because the USER bookings list does not
     * depend on it. dateSelectedEvent fires in every case.
     */
    override fun onDateChanged(date: Date) {
        dateFilter.startDate = date
        scheduleModel.date = date

        if (scheduleModel.state == UserRole.STUDIO || scheduleModel.state == UserRole.FREE)
            loadClasses(false)

        dateSelectedEvent.value = date
    }

    /**
     * Needs one flagged entry, as set up by loadServiceTypes, and needs the chosen model to be in
     * the list; otherwise the cast or the index lookup throws. No request is made here: the flag
     * moves and both the types and the model are republished.
     */
    override fun onServiceTypeSelected(serviceTypeModel: XpassServiceTypeModel) {
        (scheduleModel.serviceTypes.firstOrNull { it.group } as XpassServiceTypeModel).group = false
        scheduleModel.serviceTypes[scheduleModel.serviceTypes.indexOf(serviceTypeModel)].group = true
        serviceTypesLiveData.value = scheduleModel.serviceTypes
        scheduleModel.serviceType = serviceTypeModel
        scheduleLiveData.value = scheduleModel
    }

    /**
     * Orders service entries by startDateRaw. The same rule is used by ClassTimeComparator, and a
     * null element throws.
     */
    private class ServiceScheduleComparator : Comparator<XpassClassModel> {
        override fun compare(o1: XpassClassModel?, o2: XpassClassModel?): Int {
            return compareValues(o1!!.startDateRaw, o2!!.startDateRaw)
        }
    }

    /**
     * Orders by startDate rather than startDateRaw; loadBookings applies it before filtering out
     * past and non-BOOKED entries.
     */
    private class BookingDateComparator : Comparator<XpassClassModel> {
        override fun compare(o1: XpassClassModel?, o2: XpassClassModel?): Int {
            return compareValues(o1!!.startDate, o2!!.startDate)
        }

    }

    /**
     * Orders the fetched classes in loadClasses before updatedStatusBookings runs.
     */
    private class ClassTimeComparator : Comparator<XpassClassModel> {
        override fun compare(o1: XpassClassModel?, o2: XpassClassModel?): Int {
            return compareValues(o1!!.startDateRaw, o2!!.startDateRaw)
        }

    }

}

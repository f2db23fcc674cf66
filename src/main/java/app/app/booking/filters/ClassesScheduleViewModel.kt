package app.booking.filters

import analytics.CheckInClickedEvent
import analytics.events.CheckInFailureEvent
import analytics.events.CheckInSuccessEvent
import analytics.ClassDetailViewedEvent
import analytics.EventTracker
import analytics.InstructorsTabViewedEvent
import analytics.SessionInstructorViewedEvent
import analytics.events.ViewInstructor
import analytics.bookedClassAnalytics
import analytics.classAnalytics
import analytics.classBookingStartedEvent
import analytics.sessionAnalytics
import analytics.sessionBookingStartedEvent
import android.annotation.SuppressLint
import authnav.toAuthNavigationParams
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import app.studio2.Studio2
import bookingmodel.toInstructorDto
import app.booking2.BookingViewModel2
import bookingui.ClassesScheduleEvent
import app.booking2.ScheduleTab
import brands.hasClassCategoryFilters
import brands.hasSessions
import brands.hasTimeFilters
import app.main.CommunicationBus
import bus.ResultEvent
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.ServiceScheduleResponse
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.FilterDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.booking.entities.sessionBookingStatus
import com.cyvator.core.booking.entities.toBookedSessionClass
import com.cyvator.core.booking.entities.toClassFilter
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.entities.toInstructorFilter
import com.cyvator.core.booking.entities.toPrivateBookingDto
import com.cyvator.core.booking.entities.toScheduleItem
import com.cyvator.core.booking.entities.toSessionClass
import common.Logger
import app.core.utils.SchedulersProvider
import extensions.RxUtils
import extensions.applyCompletableSchedulers
import extensions.applyObservableSchedulers
import extensions.applySingleSchedulers
import extensions.filterNotNullValues
import extensions.isBetween
import geofence.GeofenceHelper
import app.inject.NavigationAction
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Weeks
import app.data.PreferenceStore
import app.booking3.AuthService
import services.BookingService
import services.BrandService
import services.StudioService
import services.UserService
import app.resources.StringLookup
import trackingparams.classParams
import trackingparams.instructorParams
import trackingparams.locationParams
import trackingparams.sessionClassParams
import trackingparams.studioLocationParams
import wrappers.ClassAdapterItemWrapper
import wrappers.toClassBookingRequest
import wrappers.toSessionBookingRequest

/**
 * ViewModel to hold the business logic for the Class Schedule screen
 *
 * @property classesScheduleFilterData Holds the available and the selected schedule filters
 * @property studioService Studio service
 */
class ClassesScheduleViewModel(
    internal val geofenceHelper: GeofenceHelper,
    private val prefs: PreferenceStore,
    private val busProvider: CommunicationBus,
    private val bookingService: BookingService,
    private val authService: AuthService,
    private val brandService: BrandService,
    internal val errorHandler: ErrorHandler,
    private val stringProvider: StringLookup,
    private val studioService: StudioService,
    private val userService: UserService,
    internal val eventTracker: EventTracker,
    internal val classesScheduleFilterData: FilterState,
    schedulersProvider: SchedulersProvider
) : BookingViewModel2(schedulersProvider) {

    // Cached weekly schedule entries
    val entriesByWeek = mutableMapOf<Int, List<ScheduleEntry>>()
    private var allEntries: List<ScheduleEntry> = emptyList()
    lateinit var userBookings: MutableMap<String, BookingDto>
    private var timeFilterMap: Map<Int, List<SessionClassDto>> = emptyMap()

    init {
        subscribeToEvents()
        eventTracker.trackScreen("Class Schedule Screen")
    }

    /**
     * Only entries that start after now on the given date are kept, so past classes of today
     * disappear.
     */
    internal fun filterUpcomingEntries(entries: List<ScheduleEntry>, date: LocalDate): List<ScheduleEntry> {
        val now = DateTime.now()
        return entries
            .filter { entry -> entry.startTime > now && entry.date == date }
            .sortedWith(ScheduleEntryStartComparator())
    }

    private fun setLoading(refresh: Boolean) = setState(
        if (refresh) state().copy(
            isRefreshing = true,
            userRegionName = userService.hasRegionName()
        ) else state().copy(
            isLoading = true,
            userRegionName = userService.hasRegionName()
        )
    )

    /**
     * A cached week skips the class request but still fetches the service schedules again through
     * applyFilters.
     */
    private fun showWeek(weekStart: LocalDate) {
        val weekIndex = weekIndexOf(weekStart)
        if (entriesByWeek.containsKey(weekIndex)) {
            applyFilters(applyEntryFilters(entriesByWeek[weekIndex]!!, classesScheduleFilterData.selectedFilters), weekStart)
        } else {
            loadSchedule(weekStart, refresh = false)
        }
    }

    /**
     * The three sources load in parallel on the io scheduler. The schedule is only shown once all
     * of them have succeeded.
     */
    internal fun loadSchedule(weekStart: LocalDate, refresh: Boolean = false) {
        setLoading(refresh)
        val disposable = RxUtils.zip(
            buildUserWeeks(),
            loadBookings(),
            fetchWeekSchedules(weekStart, !refresh),
            schedulers().io()
        )
            .doOnSubscribe { entriesByWeek.clear() }
            .map { weeks ->
                val unfilteredClasses = weeks.first.flatten()
                updateInstructors(unfilteredClasses)

                val schedule = applyEntryFilters(
                    unfilteredClasses.sortedWith(ScheduleEntryNameComparator()),
                    classesScheduleFilterData.selectedFilters
                )

                val schedules3 = weeks.third.flatten()
                // This must run after loadBookings has set userBookings, because it reads
                // userBookings while dropping sessions that overlap booked ones.
                applyInstructorFilters(schedules3)

                // The cache keeps the unfiltered classes, so a later filter change can be applied
                // again without a network call; the filtered list is only used for this display.
                entriesByWeek[weekIndexOf(weekStart)] = unfilteredClasses

                Pair(schedule, weeks.second)
            }
            .applySingleSchedulers(schedulers())
            .doOnSuccess { showFilterTutorial() }
            .subscribe(
                { (entries, bookings) -> updateEntries(entries, weekStart, bookings) },
                LoadScheduleErrorHandler(weekStart, refresh, this)
            )
        addDisposable(disposable)
    }

    private fun navigateToClassDetail(event: ClassesScheduleEvent.ClassClicked) {
        val wrapper = event.wrapper
        if (wrapper is ClassAdapterItemWrapper.GroupClass) {
            val classDetail = (event.wrapper as ClassAdapterItemWrapper.GroupClass).item.classDetail
            eventTracker.track(
                ClassDetailViewedEvent(
                    locationParams(classDetail.location),
                    classParams(classDetail),
                    classDetail.instructor?.let { instructorParams(it) }
                )
            )
            sendAction(NavigationAction.Navigate2("CLASS_DETAIL", Pair(classDetail, event.isBookingAction)))
        } else if (wrapper is ClassAdapterItemWrapper.PrivateClass) {
            // Private classes have no detail screen here. The click is only logged.
            Logger.warn("ClassesScheduleViewModel", "navigateToClassDetail() - unsupported class (PrivateClass)")
        }
    }

    private fun navigateToInstructorDetail(event: ClassesScheduleEvent.InstructorClicked) {
        val instructorParams = instructorParams(event.instructor)
        val locationParams = locationParams(event.instructor.location)
        eventTracker.track(ViewInstructor(locationParams, instructorParams))
        sendAction(NavigationAction.Navigate2("INSTRUCTOR_DETAIL", event.instructor))
    }

    private fun navigateToSessionInstructorDetail(event: ClassesScheduleEvent.SessionInstructorClicked) {
        val instructorParams = instructorParams(event.session.instructor)
        val locationParams = studioLocationParams(event.session.studio)
        val classParams = sessionClassParams(event.session)
        eventTracker.track(SessionInstructorViewedEvent(locationParams, classParams, instructorParams))
        sendAction(NavigationAction.Navigate2("INSTRUCTOR_DETAIL", event.session.instructor))
    }

    internal fun updateGeofenceState() {
        setState(
            state().copy(
                scheduleItems = geofenceHelper.markNearbyItems(state().scheduleItems),
                sessionsByTime = geofenceHelper.markNearbySessions(state().sessionsByTime)
            )
        )
    }

    /**
     * This rebuilds timeFilterMap from the service schedules. Booked private sessions for the
     * current date come from userBookings, and open sessions come from the responses. Any open
     * session whose start lies inside a booked range is left out.
     */
    internal fun applyInstructorFilters(responses: List<ServiceScheduleResponse>) {
        // Instructors without an id are dropped before they are keyed. Keying with the non-null
        // assertion is only valid after that filter.
        val instructorsById = responses
            .map { response -> response.service.instructors.filter { it.id != null } }
            .flatten()
            .associateBy { it.id!! }
        val bookedSessions = userBookings.values
            .filterIsInstance<BookingDto.PrivateBooking>()
            .filter { it.date == state().currentDate }
            .map { it.toBookedSessionClass() }
        val bookedRanges = userBookings.values
            .filterIsInstance<BookingDto.PrivateBooking>()
            .filter { it.date == state().currentDate }
            .map { it.startTime to it.endTime }
        // Open sessions that fall into an already booked private session are left out
        val openSessions = responses
            .map { response ->
                response.sessions.map { entry ->
                    val instructor = instructorsById.getValue(entry.instructorId).toInstructorDto(response.locationId)
                    // Instructors from sessions are added to the filters already filled by
                    // updateInstructors. This only has an effect if it runs after that method,
                    // which clears the list.
                    classesScheduleFilterData.availableFilters.add(instructor.toInstructorFilter())
                    entry.toSessionClass(response.service.name, response.locationId, instructor)
                }
            }
            .flatten()
            .filterNot { session ->
                bookedRanges.any { (start, end) -> session.startTime.isBetween(start, end) }
            }
        // Booked sessions come first in this list, so distinctBy keeps the booked copy when the
        // same id also appears as an open session.
        timeFilterMap = (bookedSessions + openSessions)
            .filter { it.startTime.W() }
            .distinctBy { it.id }
            .sortedWith(EntryIdComparator())
            .groupBy { it.serviceCategory.tabId }
    }

    internal fun selectStudio(studio: Studio2, postSuccessAction: (LocalDate, Boolean) -> Unit) {
        val disposable = studioService.selectStudio(studio)
            .applyCompletableSchedulers(schedulers())
            .e {
                val studioIds = authService.selectedStudioIds()
                // The studio name is used when exactly one studio is selected. Otherwise a
                // formatted label with the count is used.
                val studioName = if (authService.selectedStudioIds().size == 1) {
                    studio.name
                } else {
                    String.format(stringProvider.getString(21), studioIds.size)
                }
                authService.setSelectedStudioName(studioName)
            }
            .subscribe({ postSuccessAction(state().currentDate, false) }) {
                Logger.error("ClassesScheduleViewModel", it, "Error selecting studio")
            }
        addDisposable(disposable)
    }

    /**
     * The tutorial flag is cleared before navigating, so the tutorial is shown at most once.
     */
    internal fun showFilterTutorial() {
        if (userService.shouldShowFilterTutorial()) {
            userService.setShouldShowFilterTutorial(false)
            sendAction(NavigationAction.Navigate2("FILTER_TUTORIAL"))
        }
    }

    private fun checkInToClass(event: ClassesScheduleEvent.ClassCheckInClicked) {
        val classDetail = event.item.classDetail
        val disposable = bookingService.checkInToClass(classDetail.location.id, classDetail.id)
            .applySingleSchedulers(schedulers())
            .doOnSubscribe { setState(state().copy(isLoading = true)) }
            .subscribe({ booking ->
                eventTracker.track(CheckInSuccessEvent(bookedClassAnalytics(booking.bookedClass, "Class Schedule Screen")))
                markCheckedIn(booking.bookedClass.id)
            }, { error ->
                eventTracker.track(CheckInFailureEvent(classAnalytics(classDetail, "Class Schedule Screen")))
                Logger.error("ClassesScheduleViewModel", error, "Error at checkIn on class " + classDetail.id)
                sendAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                setState(state().copy(isLoading = false))
            })
        addDisposable(disposable)
    }

    private fun subscribeToEvents() {
        val disposable = busProvider.events()
            .applyObservableSchedulers(schedulers())
            .subscribe({ event ->
                when (event) {
                    is ResultEvent.FiltersApplied -> onFiltersChanged(event.filters.toMutableList())
                    is ResultEvent.BrandsChanged -> loadBrandNames()
                    is ResultEvent.StudioChanged -> {
                        updateStudio()
                        loadSchedule(state().currentDate)
                    }
                    is ResultEvent.ClassBooked -> {
                        // Group bookings are keyed by the booked class id, so they line up with
                        // schedule entry ids in updateEntries.
                        userBookings[event.booking.bookedClass.id] = event.booking.toGroupBookingDto()
                        refreshSchedule()
                    }
                    is ResultEvent.SessionBooked -> {
                        userBookings[event.booking.id] = event.booking.toPrivateBookingDto()
                        updateSessionBooking(event.booking)
                        refreshSchedule()
                    }
                    is ResultEvent.ClassBookingCancelled -> {
                        userBookings.remove(event.bookedClass.id)
                        refreshSchedule()
                    }
                    is ResultEvent.SessionBookingCancelled -> {
                        userBookings.remove(event.booking.id)
                        updateSessionBooking(event.booking)
                        refreshSchedule()
                    }
                    is ResultEvent.StudioSelected -> selectStudio(event.studio, LoadScheduleFunction(this))
                    is ResultEvent.StudiosSelected -> applyStudioSelection(event)
                    is ResultEvent.GeofenceEntered -> {
                        geofenceHelper.enterRegion(event.region)
                        updateGeofenceState()
                    }
                    is ResultEvent.GeofenceStatusChanged -> if (!event.isInside) {
                        geofenceHelper.exitRegion()
                        updateGeofenceState()
                    }
                    else -> Logger.warn("ClassesScheduleViewModel", "unhandled ResultEvent ($event)")
                }
            }) {
                Logger.error("ClassesScheduleViewModel", it, "Error observing result events")
            }
        addDisposable(disposable)
    }

    @SuppressLint("CheckResult")
    private fun checkInToSession(session: SessionClassDto) {
        bookingService.checkInToSession(session.studio.id, session.bookingId)
            .applySingleSchedulers(schedulers())
            .doOnSubscribe { setState(state().copy(isLoading = true)) }
            .subscribe({ booking ->
                eventTracker.track(CheckInSuccessEvent(sessionAnalytics(session, "Class Schedule Screen")))
                markCheckedIn(booking.id)
            }, { error ->
                eventTracker.track(CheckInFailureEvent(sessionAnalytics(session, "Class Schedule Screen")))
                Logger.error("ClassesScheduleViewModel", error, "Error on session class checkIn")
                sendAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                setState(state().copy(isLoading = false))
            })
    }

    private fun trackClassBookingStarted(item: ScheduleItem) {
        eventTracker.track(classBookingStartedEvent(item, classAnalytics(item.classDetail, "Class Schedule Screen")))
    }

    private fun trackSessionBookingStarted(session: SessionClassDto) {
        eventTracker.track(sessionBookingStartedEvent(session, sessionAnalytics(session, "Class Schedule Screen")))
    }

    private fun trackCheckInClicked(item: ScheduleItem) {
        eventTracker.track(CheckInClickedEvent(classAnalytics(item.classDetail, "Class Schedule Screen")))
    }

    private fun trackSessionCheckInClicked(session: SessionClassDto) {
        eventTracker.track(CheckInClickedEvent(sessionAnalytics(session, "Class Schedule Screen")))
    }

    /**
     * Available filters are rebuilt from scratch on each load. Time filters are only added when
     * the brand supports them, and they always come first.
     */
    internal fun updateInstructors(entries: List<ScheduleEntry>) {
        classesScheduleFilterData.availableFilters.clear()
        val brand = brandService.currentBrand()
        if (brand.hasTimeFilters()) {
            classesScheduleFilterData.availableFilters.addAll(
                listOf(
                    FilterDto.Time("Morning"),
                    FilterDto.Time("Afternoon"),
                    FilterDto.Time("Evening")
                )
            )
        }
        for (entry in entries) {
            val instructor = entry.instructor
            // Hidden instructors are listed only when the brand service asks for all instructors.
            if (instructor != null && (instructor.isVisible || brandService.showAllInstructors())) {
                classesScheduleFilterData.availableFilters.add(
                    instructor.toInstructorDto(entry.locationId).toInstructorFilter()
                )
            }
            // A category filter is only added when the entry has a non-empty category name and the
            // brand supports category filters.
            if (!entry.classCategory?.name.isNullOrEmpty() && brand.hasClassCategoryFilters()) {
                classesScheduleFilterData.availableFilters.add(entry.toClassFilter())
            }
        }
    }

    internal fun loadBrandNames() {
        val disposable = brandService.brandNames()
            .applySingleSchedulers(schedulers())
            .subscribe({ brands ->
                setState(state().copy(availableBrands = brands))
            }) {
                Logger.error("ClassesScheduleViewModel", it, "Error loading brands")
            }
        addDisposable(disposable)
    }

    /**
     * Refresh the schedule if the bookings are updated
     */
    internal fun refreshSchedule() = updateEntries(allEntries, state().currentDate, userBookings)

    /**
     * Only the cached sessions are updated here, not state. The refreshSchedule call that follows
     * regroups them into sessionsByTime.
     */
    internal fun updateSessionBooking(booking: SessionBooking) {
        val updated = mutableMapOf<Int, List<SessionClassDto>>()
        timeFilterMap.forEach { (key, sessions) ->
            updated[key] = sessions.map { session ->
                if (session.id == booking.id) {
                    session.copy(
                        bookingStatus = sessionBookingStatus(
                            booking.status,
                            booking.session.startTime,
                            booking.session.endTime,
                            booking.checkInStatus
                        )
                    )
                } else {
                    session
                }
            }
        }
        timeFilterMap = updated
    }

    /**
     * Changing studios resets all selected filters and the filter count before reloading.
     */
    internal fun applyStudioSelection(event: ResultEvent.StudiosSelected) {
        classesScheduleFilterData.selectedFilters.clear()
        setState(
            state().copy(
                selectedStudioName = event.studioName,
                filterCount = 0,
                selectedStudioIds = event.studioIds
            )
        )
        loadSchedule(state().currentDate)
    }

    @SuppressLint("CheckResult")
    private fun applyFilters(entries: List<ScheduleEntry>, date: LocalDate) {
        fetchWeekSchedules(date, true)
            .map { applyInstructorFilters(it.flatten()) }
            .applySingleSchedulers(schedulers())
            .subscribe({ updateEntries(entries, date, userBookings) }, ServiceTypesErrorHandler(date))
    }

    /**
     * The new filters are saved even when the current week is not cached. They then apply on the
     * next load.
     */
    internal fun onFiltersChanged(filters: MutableList<FilterDto>) {
        classesScheduleFilterData.selectedFilters = filters
        if (entriesByWeek.containsKey(weekIndexOf(state().currentDate))) {
            val disposable = ql.r_2.just(filters)
                .map {
                    val entries = filterUpcomingEntries(
                        entriesByWeek.getValue(weekIndexOf(state().currentDate)),
                        state().currentDate
                    )
                    applyEntryFilters(entries, classesScheduleFilterData.selectedFilters)
                }
                .subscribe({ entries ->
                    updateEntries(entries, state().currentDate, userBookings)
                }) {
                    Logger.error("ClassesScheduleViewModel", it, "Error applying filters")
                }
            addDisposable(disposable)
        }
    }

    /**
     * This is the single point where entries, bookings and geofence marks become screen state. It
     * also clears the loading, refreshing and error flags.
     */
    internal fun updateEntries(entries: List<ScheduleEntry>, date: LocalDate, bookings: Map<String, BookingDto>) {
        // The list is stored before filtering by date, so refreshSchedule can run this again with
        // new bookings.
        allEntries = entries
        val scheduleItems = filterUpcomingEntries(entries, date).map { entry ->
            entry.toScheduleItem(bookings[entry.id] as? BookingDto.GroupBooking)
        }
        val markedItems = geofenceHelper.markNearbyItems(scheduleItems)
        val instructors = scheduleItems
            .mapNotNull { it.classDetail.instructor }
            .toSet()
            .sortedWith(InstructorOrderComparator())
        // Sessions come from timeFilterMap, not from entries. They show whatever the last
        // applyInstructorFilters or booking update left there.
        val sessionsByTime = groupSessionsByTime(state().tab)
        setState(
            state().copy(
                isLoading = false,
                isRefreshing = false,
                selectedStudioName = authService.selectedStudioName(),
                filterCount = selectedFilterCount(),
                error = null,
                scheduleItems = markedItems,
                instructors = instructors,
                isGuest = authService.isGuest(),
                sessionsByTime = sessionsByTime
            )
        )
    }

    private fun defaultTab(): ScheduleTab =
        if (brandService.currentBrand().hasSessions()) ScheduleTab.SESSION_50_MIN else ScheduleTab.CLASSES

    internal fun updateStudio() {
        val studio = authService.currentStudio()
        setState(
            state().copy(
                selectedStudioName = studio.name,
                selectedStudioIds = listOf(studio.id)
            )
        )
    }

    /**
     * This marks the booking COMPLETED in three places at once: userBookings, the visible class
     * items, and the cached sessions. This keeps all three views consistent without a reload.
     */
    internal fun markCheckedIn(bookingId: String) {
        // userBookings is written while its entries are iterated. This only replaces the value of
        // a key that already exists, so no key is added or removed during the loop.
        for (entry in userBookings.entries) {
            if (entry.key == bookingId) {
                val booking = entry.value
                userBookings[entry.key] = if (booking is BookingDto.GroupBooking) {
                    booking.copy(status = BookingStatus2.COMPLETED)
                } else {
                    (booking as BookingDto.PrivateBooking).copy(status = BookingStatus2.COMPLETED)
                }
            }
        }
        val scheduleItems = state().scheduleItems?.map { item ->
            if (item.classDetail.scheduleEntryId == bookingId) {
                item.copy(status = BookingStatus2.COMPLETED)
            } else {
                item
            }
        }
        val updated = mutableMapOf<Int, List<SessionClassDto>>()
        timeFilterMap.forEach { (key, sessions) ->
            updated[key] = sessions.map { session ->
                if (session.id == bookingId) {
                    session.copy(bookingStatus = BookingStatus2.COMPLETED)
                } else {
                    session
                }
            }
        }
        timeFilterMap = updated
        setState(
            state().copy(
                isLoading = false,
                scheduleItems = scheduleItems,
                sessionsByTime = groupSessionsByTime(state().tab)
            )
        )
    }

    internal fun selectedFilterCount(): Int = classesScheduleFilterData.selectedFilters.size

    // An entry passes when it matches at least one filter of every filter category
    internal fun applyEntryFilters(entries: List<ScheduleEntry>, filters: List<FilterDto>): List<ScheduleEntry> {
        // With no filters, the same list instance is returned unchanged.
        if (filters.isEmpty()) {
            return entries
        }
        return entries.filter { entry ->
            filters.groupBy { it.category }.all { (_, group) ->
                group.any { filter ->
                    when (filter) {
                        is FilterDto.Class -> entry.classCategory?.name == filter.name
                        is FilterDto.Instructor -> entry.instructor?.name == filter.name
                        is FilterDto.Time -> filter.matches(entry.startTimeOfDay)
                    }
                }
            }
        }
    }

    /**
     * Class category filters always pass for sessions, because sessions have no class category.
     * Only instructor and time filters narrow them.
     */
    private fun applySessionFilters(sessions: List<SessionClassDto>?, filters: List<FilterDto>): List<SessionClassDto>? {
        // A null list stays null. groupSessionsByTime then falls back to the unfiltered list,
        // which is also null in that case.
        if (filters.isEmpty()) {
            return sessions
        }
        return sessions?.filter { session ->
            filters.groupBy { it.category }.all { (_, group) ->
                group.any { filter ->
                    when (filter) {
                        is FilterDto.Class -> true
                        is FilterDto.Instructor -> session.instructor.name == filter.name
                        is FilterDto.Time -> filter.matches(session.timeOfDay)
                    }
                }
            }
        }
    }

    /**
     * This makes one schedule request per selected studio for the selected week, and collects the
     * results into a list of lists that the caller flattens.
     */
    private fun buildUserWeeks(): ql.r_2<List<List<ScheduleEntry>>> {
        val requests = state().selectedStudioIds.map { studioId ->
            brandService.getClassSchedule(studioId, selectedWeekStart()).G(schedulers().io())
        }
        return ql.r_2.w(requests).toList()
    }

    /**
     * Brands without sessions never make the service-schedule calls. They get an empty list, so
     * the zip still completes.
     */
    private fun fetchWeekSchedules(date: LocalDate, isInitialLoad: Boolean): ql.r_2<List<List<ServiceScheduleResponse>>> {
        if (brandService.currentBrand().hasSessions()) {
            val requests = state().selectedStudioIds.map { studioId ->
                brandService.getServiceSchedule(studioId, date).G(schedulers().io())
            }
            return ql.r_2.w(requests).toList()
                .doOnSubscribe(SelectedFilterStateUpdater(isInitialLoad, this))
        }
        return ql.r_2.just(emptyList())
    }

    /**
     * The time buckets come from the available Time filters. If the brand has no time filters, the
     * result is empty, whatever sessions exist.
     */
    private fun groupSessionsByTime(tab: ScheduleTab): Map<FilterDto.Time, List<SessionClassDto>> {
        val sessions = applySessionFilters(timeFilterMap[tab.tabId], classesScheduleFilterData.selectedFilters)
            ?: timeFilterMap[tab.tabId]
        val sessionsByTime = classesScheduleFilterData.availableFilters
            .filterIsInstance<FilterDto.Time>()
            .associateWith { time ->
                sessions?.filter { session ->
                    val isBookable = session.startTime
                        .B0(brandService.bookingCutoffMinutes(tab == ScheduleTab.GROUP_CLASSES))
                        .W()
                    time.matches(session.timeOfDay) && isBookable
                }
            }
            .filterNotNullValues()
            .filter { it.value.isNotEmpty() }
        return geofenceHelper.markNearbySessions(sessionsByTime)
    }

    private fun loadBookings(): ql.r_2<Map<String, BookingDto>> =
        bookingService.getBookings()
            .map { bookings -> bookings.associateBy { it.id } }
            .doOnSuccess { userBookings = it.toMutableMap() }

    /**
     * The week index is counted in whole weeks from startDate. For example, a date 10 days after
     * startDate gives 1.
     */
    internal fun weekIndexOf(date: LocalDate): Int = Weeks.weeksBetween(state().startDate, date).weeks

    /**
     * selectedWeek is an offset from startDate. Week 2 starts 14 days after it.
     */
    private fun selectedWeekStart(): LocalDate = state().startDate.plusWeeks(state().selectedWeek)

    /**
     * The filter state is shared through the constructor, so it is cleared here to stop stale
     * filters reaching the next screen instance.
     */
    override fun onCleared() {
        super.onCleared()
        classesScheduleFilterData.selectedFilters.clear()
        classesScheduleFilterData.availableFilters.clear()
    }

    override fun onEvent(event: ClassesScheduleEvent) {
        when (event) {
            is ClassesScheduleEvent.FilterClicked -> sendAction(NavigationAction.Navigate2("FILTER"))
            is ClassesScheduleEvent.ClassClicked -> navigateToClassDetail(event)
            is ClassesScheduleEvent.InstructorClicked -> navigateToInstructorDetail(event)
            is ClassesScheduleEvent.SessionInstructorClicked -> navigateToSessionInstructorDetail(event)
            is ClassesScheduleEvent.ScreenOpened -> {
                val startDate = event.startDate
                // With no selected date, the screen opens on its start date.
                val currentDate = event.selectedDate ?: event.startDate
                val studioName = authService.selectedStudioName()
                val studioIds = authService.selectedStudioIds()
                val userRegionName = userService.hasRegionName()
                setState(
                    state().copy(
                        startDate = startDate,
                        selectedStudioName = studioName,
                        currentDate = currentDate,
                        tab = defaultTab(),
                        selectedStudioIds = studioIds,
                        userRegionName = userRegionName
                    )
                )
                loadBrandNames()
            }
            is ClassesScheduleEvent.DateSelected -> {
                setState(
                    state().copy(
                        currentDate = event.date,
                        selectedWeek = event.week,
                        isLaterWeek = event.week >= 2
                    )
                )
                showWeek(event.date)
            }
            is ClassesScheduleEvent.TabSelected -> if (state().tab != event.tab) {
                if (event.tab == ScheduleTab.INSTRUCTORS) {
                    eventTracker.track(InstructorsTabViewedEvent(studioLocationParams(authService.currentStudio())))
                }
                setState(state().copy(tab = event.tab, sessionsByTime = groupSessionsByTime(event.tab)))
            }
            is ClassesScheduleEvent.EmptyStateActionClicked -> if (state().error == null) {
                // The empty-state action moves forward by one step. If that would pass 52 weeks
                // after startDate, it stays on the current date and reloads it.
                var date = state().currentDate.V(1)
                if (date.u(state().startDate.plusWeeks(52))) {
                    date = state().currentDate
                }
                onEvent(ClassesScheduleEvent.DateSelected(date, weekIndexOf(date)))
            } else {
                // After an error, the action retries the current week.
                showWeek(state().currentDate)
            }
            is ClassesScheduleEvent.AccountClicked -> sendAction(NavigationAction.Navigate2("ACCOUNT_DETAIL"))
            is ClassesScheduleEvent.ScrollPositionChanged -> setState(state().copy(scrollPosition = event.position))
            is ClassesScheduleEvent.StudioFilterClicked -> if (!state().isLoading) {
                sendAction(NavigationAction.Navigate2("STUDIO_FILTER", state().availableBrands))
            }
            is ClassesScheduleEvent.ClassCheckInClicked -> {
                trackCheckInClicked(event.item)
                checkInToClass(event)
            }
            is ClassesScheduleEvent.SessionCheckInClicked -> {
                trackSessionCheckInClicked(event.session)
                checkInToSession(event.session)
            }
            is ClassesScheduleEvent.Refresh -> {
                userService.setScheduleRefreshed(true)
                loadSchedule(state().currentDate, true)
            }
            is ClassesScheduleEvent.SignInClicked -> sendAction(
                NavigationAction.Navigate2(
                    if (!prefs.shouldShowReferralSplash()) "AUTH" else "REFERRAL_SPLASH",
                    NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                )
            )
            is ClassesScheduleEvent.BookClassClicked -> if (authService.isGuest()) {
                val screen = if (!prefs.shouldShowReferralSplash()) "AUTH" else "REFERRAL_SPLASH"
                sendAction(
                    NavigationAction.Navigate2(
                        screen,
                        NavigationParams(
                            true,
                            event.groupClass.item.classDetail.location,
                            event.groupClass.item.classDetail.id,
                            destination = AuthFlowDestination.PREVIOUS
                        )
                    )
                )
            } else {
                trackClassBookingStarted(event.groupClass.item)
                sendAction(NavigationAction.Navigate2("BOOKING_CONFIRMATION", event.groupClass.toClassBookingRequest()))
            }
            is ClassesScheduleEvent.BookSessionClicked -> if (authService.isGuest()) {
                // Guests booking a session always go straight to sign-in, with no referral splash
                // check.
                sendAction(NavigationAction.Navigate2("AUTH", event.session.toAuthNavigationParams()))
            } else {
                trackSessionBookingStarted(event.session)
                sendAction(NavigationAction.Navigate2("BOOKING_CONFIRMATION", event.session.toSessionBookingRequest()))
            }
        }
    }

    companion object
}

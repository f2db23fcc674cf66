/*
 * Builds the view state for a class schedule screen from three sources loaded together: each
 * selected studio's group classes for a week, the user's bookings, and, for one brand,
 * private-session schedules. User actions enter through handleEvent, and app-wide updates enter
 * through the bus subscription started in init. Both paths end in updateEntries or markCheckedIn,
 * which rebuild the classes and session groups in the state. Shared mutable state links the paths:
 * entriesByWeek caches raw entries per week index, userBookings maps schedule ids to bookings and
 * is edited by bus events, and timeFilterMap holds sessions grouped by duration. Filter options
 * and choices live in the injected FilterState; options are rebuilt on each load and both are
 * reset in onCleared.
 */
package app.booking.filters

import analytics.events.AnalyticsTracker
import analytics.events.BookingCheckInTapEvent
import analytics.events.CheckInFailureEvent
import analytics.events.CheckInSuccessEvent
import analytics.events.ViewClassDetails
import analytics.events.ViewInstructor
import analytics.events.ViewInstructors
import analytics.events.fromClassDetail
import analytics.events.fromEntry
import analytics.events.fromEntryNamed
import analytics.events.fromScheduleItem
import android.annotation.SuppressLint
import app.booking.mapping.BookableClass
import app.booking.mapping.toRequestParamsFromClass
import app.booking.mapping.toRequestParamsFromEvent
import app.booking2.BookingViewModel2
import app.booking2.ScheduleTab
import app.booking2.ViewAction
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.BookingRepository
import app.booking3.ProfileRepository
import app.booking3.StudioRepository
import app.booking4.CheckInTracker
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.data.PreferenceStore
import app.dto.fromClassDetail as classParams
import app.dto.fromInstructorDto
import app.dto.fromSessionEntry
import app.dto.fromStudio
import app.dto.fromStudioDto
import app.extensions3.RxZipHelper
import app.extensions3.filterNotNullValues
import app.extensions3.isBetween
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.resources.StringLookup
import app.studio.toNavigationParams
import app.studio2.BookingStatus2
import com.cyvator.api.entities.BookingStatus
import app.studio2.SessionClassDto
import app.studio2.Studio2
import app.studio2.StudioFilterDto
import app.studio2.toInstructorDto
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.ServiceScheduleResponse
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.FilterDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.booking.entities.buildSessionBooking
import com.cyvator.core.booking.entities.statusFromBooking
import com.cyvator.core.booking.entities.toClassFilter
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.entities.toInstructorFilter
import com.cyvator.core.booking.entities.toPrivateBookingDto
import com.cyvator.core.booking.entities.toScheduleItem
import com.cyvator.core.booking.entities.toSessionBooking
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Weeks
import studios.isStretchlabName

/**
 * ViewModel to hold the business logic for the Class Schedule screen
 *
 * @property classesScheduleFilterData Holds the available and the selected schedule filters
 * @property studioService Studio service
 */
class ClassesScheduleViewModel(
    internal val geofenceHelper: CheckInTracker,
    private val prefs: PreferenceStore,
    private val busProvider: CommunicationBus,
    private val bookingService: BookingRepository,
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    internal val errorHandler: ErrorMessageProvider,
    private val stringProvider: StringLookup,
    private val studioService: StudioRepository,
    private val userService: ProfileRepository,
    internal val eventTracker: AnalyticsTracker,
    internal val classesScheduleFilterData: FilterState,
    schedulersProvider: SchedulersProvider
) : BookingViewModel2(schedulersProvider) {

    // Cached weekly schedule entries
    val entriesByWeek = mutableMapOf<Int, List<ScheduleEntry>>()
    /**
     * The last list passed to updateEntries. refreshSchedule renders it again after a booking
     * change, without a network call.
     */
    private var allEntries: List<ScheduleEntry> = emptyList()
    /**
     * Keyed by schedule entry id, as loadBookings keys by scheduleId. It is only assigned in
     * loadBookings, so reading it before a load succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userBookings: MutableMap<String, BookingDto>
    /**
     * Sessions grouped by duration in minutes. groupSessionsByTime looks up tab.duration here, and
     * a tab with no matching key gets null, which ends up as an empty session map.
     */
    private var timeFilterMap: Map<Int, List<SessionClassDto>> = emptyMap()

    /**
     * The subscription starts when the view model is constructed, so updates from the bus are
     * handled for its whole life.
     */
    init {
        subscribeToEvents()
        eventTracker.identify("Class Schedule Screen")
    }

    /**
     * Keeps entries that start after the current instant and fall on the given date, then sorts
     * them by start. For example, at 10:00 a 09:00 class that day is dropped, an 18:00 class is
     * kept, and classes on other days are dropped; a past date yields an empty list.
     */
    internal fun filterUpcomingEntries(entries: List<ScheduleEntry>, date: LocalDate): List<ScheduleEntry> {
        // Read once, so every entry is compared with the same instant.
        val now = DateTime.now()
        return entries
            .filter { entry -> entry.startsAt > now && entry.getStartDate() == date }
            .sortedWith(ScheduleEntryStartComparator())
    }

    /**
     * A refresh raises isRefreshing and any other load raises isLoading; updateEntries clears
     * both.
     */
    private fun setLoading(refresh: Boolean) = setState(
        if (refresh) state.copy(
            isRefreshing = true
        ) else state.copy(
            isLoading = true
        )
    )

    /**
     * When the week is cached, its raw entries are filtered again with the current filterList and
     * sessions are fetched again through applyFilters. Otherwise the whole week is loaded.
     */
    private fun showWeek(weekStart: LocalDate) {
        // Whole weeks from state.startDate. With startDate on the 1st and weekStart on the 16th,
        // the index is 2.
        val weekIndex = weekIndexOf(weekStart)
        if (entriesByWeek.containsKey(weekIndex)) {
            // The non-null assertion relies on the containsKey check just above.
            applyFilters(applyEntryFilters(entriesByWeek[weekIndex]!!, classesScheduleFilterData.filterList), weekStart)
        } else {
            loadSchedule(weekStart, refresh = false)
        }
    }

    /**
     * zip3 waits for all three sources and then runs map once. In the result, first is the group
     * classes per studio, second is the bookings map, and third is the service responses per
     * studio. Any failure goes to LoadScheduleErrorHandler with weekStart and refresh. Because
     * doOnSubscribe empties entriesByWeek, only the week loaded last stays cached.
     */
    internal fun loadSchedule(weekStart: LocalDate, refresh: Boolean = false) {
        setLoading(refresh)
        // fetchWeekSchedules receives !refresh as isInitialLoad, so a refresh passes false on to
        // SelectedFilterStateUpdater.
        val disposable = RxZipHelper.zip3(
            buildUserWeeks(),
            loadBookings(),
            fetchWeekSchedules(weekStart, !refresh),
            schedulers.ioScheduler()
        )
            .observeOnSingle(schedulers)
            .doOnSubscribe { entriesByWeek.clear() }
            .map { weeks ->
                val unfilteredClasses = weeks.first.flatten()
                // Runs on the unfiltered entries so the filter options cover every class, not only
                // the classes that match the current filters. It clears selectedFilters, so it
                // must run before applyInstructorFilters, which adds session instructors to the
                // same collection.
                updateInstructors(unfilteredClasses)

                // The visible list is the name-sorted entries narrowed by the filters the user has
                // chosen.
                val schedule = applyEntryFilters(
                    unfilteredClasses.sortedWith(ScheduleEntryNameComparator()),
                    classesScheduleFilterData.filterList
                )

                // Service responses from all studios are merged into one list. For a brand without
                // sessions this list is empty, so timeFilterMap becomes empty.
                val schedules3 = weeks.third.flatten()
                // userBookings is already set here, because zip only emits after loadBookings has
                // succeeded and its doOnSuccess has run.
                applyInstructorFilters(schedules3)

                // The cache stores unfiltered entries, so showWeek and onFiltersChanged can apply
                // other filters without refetching.
                entriesByWeek[weekIndexOf(weekStart)] = unfilteredClasses

                Pair(schedule, weeks.second)
            }
            .doOnSuccess { showFilterTutorial() }
            .subscribe(
                { (entries, bookings) -> updateEntries(entries, weekStart, bookings) },
                LoadScheduleErrorHandler(weekStart, refresh, this)
            )
        addDisposable(disposable)
    }

    /**
     * Only group classes navigate, after a ViewClassDetails event is logged. A private class only
     * logs a warning.
     */
    private fun navigateToClassDetail(event: ViewAction.OnClassItemClick) {
        val wrapper = event.classData
        if (wrapper is BookableClass.GroupClass) {
            val classDetail = (event.classData as BookableClass.GroupClass).scheduleItem.classDetails
            eventTracker.logEvent(
                ViewClassDetails(
                    classDetail.studio.fromStudioDto(),
                    classDetail.classParams(),
                    classDetail.instructor?.let { it.fromInstructorDto() }
                )
            )
            // The destination receives the class detail paired with the fromSpotSelection flag
            // from the click.
            emitAction(NavigationAction.Navigate2("CLASS_DETAIL", Pair(classDetail, event.fromSpotSelection)))
        } else if (wrapper is BookableClass.PrivateClass) {
            logWarning("ClassesScheduleViewModel", "navigateToClassDetail() - unsupported class (PrivateClass)")
        }
    }

    /**
     * Logs ViewInstructor with the instructor's studio and then opens the instructor detail for
     * that instructor.
     */
    private fun navigateToInstructorDetail(event: ViewAction.OnInstructorItemClick) {
        val instructorParams = event.instructor.fromInstructorDto()
        val locationParams = event.instructor.studio.fromStudioDto()
        eventTracker.logEvent(ViewInstructor(locationParams, instructorParams))
        emitAction(NavigationAction.Navigate2("INSTRUCTOR_DETAIL", event.instructor))
    }

    /**
     * Same as the instructor click, but the event also carries class parameters built from the
     * session, and navigation uses the session's instructor.
     */
    private fun navigateToSessionInstructorDetail(event: ViewAction.OnSessionItemClick) {
        val instructorParams = event.sessionClassDto.instructor.fromInstructorDto()
        val locationParams = event.sessionClassDto.studio.fromStudio()
        val classParams = event.sessionClassDto.fromSessionEntry()
        eventTracker.logEvent(ViewInstructor(locationParams, instructorParams, classParams))
        emitAction(NavigationAction.Navigate2("INSTRUCTOR_DETAIL", event.sessionClassDto.instructor))
    }

    /**
     * Applies the CheckInTracker statuses again to the classes and session groups already in the
     * state. It is called after geofence statuses are stored or cleared.
     */
    internal fun updateGeofenceState() {
        setState(
            state.copy(
                classes = geofenceHelper.applyScheduleStatuses(state.classes),
                sessionInstructors = geofenceHelper.applySessionStatuses(state.sessionInstructors)
            )
        )
    }

    /**
     * Rebuilds timeFilterMap from the service responses. It merges the user's private bookings on
     * the selected date with the open sessions, drops open sessions that start inside a booked
     * range, and adds each open session's instructor to selectedFilters as a filter option.
     */
    internal fun applyInstructorFilters(responses: List<ServiceScheduleResponse>) {
        // Instructors without an id are skipped. When ids repeat, associateBy keeps the last one.
        val instructorsById = responses
            .map { response -> response.serviceType.instructors.filter { it.id != null } }
            .flatten()
            .associateBy { it.id!! }
        // Private bookings on the selected date become sessions, so a booked session is listed
        // even if no open session matches it.
        val bookedSessions = userBookings.values
            .filterIsInstance<BookingDto.PrivateBooking>()
            .filter { it.startsAt.toLocalDate() == state.selectedDate }
            .map { it.toSessionBooking() }
        // Start and end pairs of those same bookings, used to hide open sessions that overlap
        // them.
        val bookedRanges = userBookings.values
            .filterIsInstance<BookingDto.PrivateBooking>()
            .filter { it.startsAt.toLocalDate() == state.selectedDate }
            .map { it.startsAt to it.endsAt }
        // Open sessions that fall into an already booked private session are left out
        val openSessions = responses
            .map { response ->
                response.sessionScheduleEntry.map { entry ->
                    val instructor = instructorsById.getValue(entry.instructorId).toInstructorDto(response.location)
                    classesScheduleFilterData.selectedFilters.add(instructor.toInstructorFilter())
                    entry.buildSessionBooking(response.serviceType.name, response.location, instructor)
                }
            }
            .flatten()
            .filterNot { session ->
                bookedRanges.any { (start, end) -> session.startsAt.isBetween(start, end) }
            }
        // Booked sessions come first, so when an id appears in both lists distinctBy keeps the
        // booked copy. Sessions that have already started are dropped. Groups are keyed by
        // duration minutes, so a 50-minute session lands under key 50.
        timeFilterMap = (bookedSessions + openSessions)
            .filter { it.startsAt.isAfterNow }
            .distinctBy { it.id }
            .sortedWith(EntryIdComparator())
            .groupBy { it.duration.durationMinutes }
    }

    /**
     * Saves the studio, then stores a label for it. With one stored id the label is the studio
     * name; otherwise it is a formatted string that includes the id count. On success
     * postSuccessAction gets the selected date and false. On failure the error is only logged.
     */
    internal fun selectStudio(studio: Studio2, postSuccessAction: (LocalDate, Boolean) -> Unit) {
        val disposable = studioService.saveStudio(StudioFilterDto(studio.studioId, studio.name, studio.address, studio.location, studio.favoriteState))
            .observeOnCompletable(schedulers)
            .doOnComplete {
                val studioIds = authService.getStoredIdList()
                val studioName = if (authService.getStoredIdList().size == 1) {
                    studio.name
                } else {
                    // The count is inserted into string resource 21 with String.format.
                    String.format(stringProvider.getString(21), studioIds.size)
                }
                authService.setStoredUserKey(studioName)
            }
            .subscribe({ postSuccessAction(state.selectedDate, false) }) {
                logErrorWithCause("ClassesScheduleViewModel", it, "Error selecting studio")
            }
        addDisposable(disposable)
    }

    /**
     * The flag is cleared before navigating, so the tutorial opens once and stays hidden while the
     * stored flag remains false. It is called after every successful schedule load.
     */
    internal fun showFilterTutorial() {
        if (userService.shouldShowFilterTutorial()) {
            userService.setShouldShowFilterTutorial(false)
            emitAction(NavigationAction.Navigate2("FILTER_TUTORIAL"))
        }
    }

    /**
     * isLoading is raised on subscribe. On success, markCheckedIn marks the returned booking's
     * schedule entry and clears isLoading. On failure, the error message is shown and isLoading is
     * cleared directly.
     */
    private fun checkInToClass(event: ViewAction.CheckIn) {
        val classDetail = event.scheduleItem.classDetails
        val disposable = bookingService.checkInToClass(classDetail.studio.id, classDetail.id)
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isLoading = true)) }
            .subscribe({ booking ->
                eventTracker.logEvent(CheckInSuccessEvent(classDetail.fromClassDetail("Class Schedule Screen")))
                markCheckedIn(booking.scheduleEntry.id)
            }, { error ->
                eventTracker.logEvent(CheckInFailureEvent(classDetail.fromClassDetail("Class Schedule Screen")))
                logErrorWithCause("ClassesScheduleViewModel", error, "Error at checkIn on class " + classDetail.id)
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                setState(state.copy(isLoading = false))
            })
        addDisposable(disposable)
    }

    /**
     * Routes bus events to state changes. Booking events edit userBookings in place and then
     * render again through refreshSchedule, without a network call.
     */
    private fun subscribeToEvents() {
        val disposable = busProvider.getResults()
            .observeOnObservable(schedulers)
            .subscribe({ event ->
                when (event) {
                    is UiEvent.FilterUpdate -> onFiltersChanged(event.filter.toMutableList())
                    is UiEvent.BookingUpdate -> {
                        // Group bookings are keyed by the booked class id, so they line up with
                        // schedule entry ids in updateEntries. A cancelled one (a cancel's update)
                        // is dropped, as the bookings load drops it.
                        if (event.booking.status == BookingStatus.CANCELLATION_REFUND || event.booking.status == BookingStatus.CANCELLATION_NO_REFUND)
                            userBookings.remove(event.booking.scheduleEntry.id)
                        else userBookings[event.booking.scheduleEntry.id] = event.booking.toGroupBookingDto()
                        // Renders again from allEntries, so the booking's new status appears on
                        // its schedule item.
                        refreshSchedule()
                    }
                    is UiEvent.SessionBookingUpdate -> {
                        // A session booking also changes the matching session's status inside
                        // timeFilterMap, which refreshSchedule uses through groupSessionsByTime.
                        userBookings[event.booking.scheduleEntry.id] = event.booking.toPrivateBookingDto()
                        updateSessionBooking(event.booking)
                        refreshSchedule()
                    }
                    is UiEvent.RemoveBooking -> {
                        // Removing a booking leaves its entry with no booking in updateEntries.
                        userBookings.remove(event.scheduleEntry.id)
                        refreshSchedule()
                    }
                    is UiEvent.RemoveSessionBooking -> {
                        // Removes the entry from userBookings and still updates the session's
                        // status from the event's booking, so the session group shows that status.
                        userBookings.remove(event.booking.scheduleEntry.id)
                        updateSessionBooking(event.booking)
                        refreshSchedule()
                    }
                    is UiEvent.MapStudioSelected -> selectStudio(event.studio, LoadScheduleFunction(this))
                    is UiEvent.StudioFilterUpdate -> applyStudioSelection(event)
                    is UiEvent.GeofencesTriggered -> {
                        // Stored statuses are applied to the current state at once.
                        geofenceHelper.putStatuses(event.data)
                        updateGeofenceState()
                    }
                    is UiEvent.LocationSettingChange -> if (!event.isLocationEnabled) {
                        // Only turning location off is handled: statuses are cleared and the state
                        // is stripped of them. Turning it on changes nothing here.
                        geofenceHelper.clear()
                        updateGeofenceState()
                    }
                    else -> logWarning("ClassesScheduleViewModel", "unhandled ResultEvent ($event)")
                }
            }) {
                logErrorWithCause("ClassesScheduleViewModel", it, "Error observing result events")
            }
        addDisposable(disposable)
    }

    @SuppressLint("CheckResult")
    private fun checkInToSession(session: SessionClassDto) {
        // Same flow as the class check-in, but keyed by the session's studio id and bookingId.
        bookingService.checkInToSession(session.studio.id, session.bookingId)
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isLoading = true)) }
            .subscribe({ booking ->
                eventTracker.logEvent(CheckInSuccessEvent(session.fromEntryNamed("Class Schedule Screen")))
                markCheckedIn(booking.scheduleEntry.id)
            }, { error ->
                eventTracker.logEvent(CheckInFailureEvent(session.fromEntryNamed("Class Schedule Screen")))
                logErrorWithCause("ClassesScheduleViewModel", error, "Error on session class checkIn")
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                setState(state.copy(isLoading = false))
            })
    }

    /**
     * Each tracking helper below tags its event with the screen name "Class Schedule Screen".
     */
    private fun trackClassBookingStarted(item: ScheduleItem) {
        eventTracker.logEvent(item.fromScheduleItem(item.classDetails.fromClassDetail("Class Schedule Screen")))
    }

    private fun trackSessionBookingStarted(session: SessionClassDto) {
        eventTracker.logEvent(session.fromEntry(session.fromEntryNamed("Class Schedule Screen")))
    }

    private fun trackCheckInClicked(item: ScheduleItem) {
        eventTracker.logEvent(BookingCheckInTapEvent(item.classDetails.fromClassDetail("Class Schedule Screen")))
    }

    private fun trackSessionCheckInClicked(session: SessionClassDto) {
        eventTracker.logEvent(BookingCheckInTapEvent(session.fromEntryNamed("Class Schedule Screen")))
    }

    /**
     * Rebuilds the selectable filter options from scratch. For the brand where isStretchlabName is
     * true, three time-of-day filters come first. Then every entry adds a filter for its
     * instructor, if it has one.
     */
    internal fun updateInstructors(entries: List<ScheduleEntry>) {
        classesScheduleFilterData.selectedFilters.clear()
        val brand = brandService.getBrand()
        if (brand.isStretchlabName()) {
            classesScheduleFilterData.selectedFilters.addAll(
                listOf(
                    FilterDto.Time("Morning"),
                    FilterDto.Time("Afternoon"),
                    FilterDto.Time("Evening")
                )
            )
        }
        // Entries are unfiltered, so options exist for every instructor and category that week.
        for (entry in entries) {
            val instructor = entry.instructor
            if (instructor != null) {
                classesScheduleFilterData.selectedFilters.add(
                    instructor.toInstructorDto(entry.location).toInstructorFilter()
                )
            }
            // A category filter is only added when the entry has a non-empty category name.
            if (!entry.classCategory?.name.isNullOrEmpty()) {
                classesScheduleFilterData.selectedFilters.add(entry.toClassFilter())
            }
        }
    }

    /**
     * Refresh the schedule if the bookings are updated
     */
    internal fun refreshSchedule() = updateEntries(allEntries, state.selectedDate, userBookings)

    /**
     * Replaces only the status of sessions whose id matches the booking's entry, in every duration
     * group. The status comes from statusFromBooking, using the location's geolocation and
     * check-in flags and the start time. A new map is built instead of editing the lists.
     */
    internal fun updateSessionBooking(booking: SessionBooking) {
        val updated = mutableMapOf<Int, List<SessionClassDto>>()
        timeFilterMap.forEach { (key, sessions) ->
            updated[key] = sessions.map { session ->
                if (session.id == booking.scheduleEntry.id) {
                    session.copy(
                        status = booking.bookingStatus.statusFromBooking(
                            booking.location.requireGeolocation,
                            booking.location.disableCheckins,
                            booking.startsAt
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
     * Picking studios resets the chosen filters and the filter count to zero, takes the title and
     * studio ids from the event, and reloads the week of the selected date.
     */
    internal fun applyStudioSelection(event: UiEvent.StudioFilterUpdate) {
        classesScheduleFilterData.filterList = emptyList()
        setState(
            state.copy(
                title = event.title,
                selectedFilters = 0,
                selectedStudios = event.selectedStudios
            )
        )
        // loadSchedule reads state.selectedStudios when it builds its requests, so this must run
        // after setState above.
        loadSchedule(state.selectedDate)
    }

    /**
     * Fetches the service schedules again, with isInitialLoad true, to rebuild timeFilterMap, and
     * then renders the given entries. The map step is used only for its side effect.
     */
    @SuppressLint("CheckResult")
    private fun applyFilters(entries: List<ScheduleEntry>, date: LocalDate) {
        fetchWeekSchedules(date, true)
            .observeOnSingle(schedulers)
            .map { applyInstructorFilters(it.flatten()) }
            .subscribe({ updateEntries(entries, date, userBookings) }, ServiceTypesErrorHandler(date))
    }

    /**
     * The new filters are always stored. If the selected week is cached, its entries for the
     * selected date are filtered again and rendered. If not, the filters take effect on the next
     * load.
     */
    internal fun onFiltersChanged(filters: MutableList<FilterDto>) {
        classesScheduleFilterData.filterList = filters
        if (entriesByWeek.containsKey(weekIndexOf(state.selectedDate))) {
            // No scheduler is set here, so the chain runs on the calling thread, which is the bus
            // observer's scheduler.
            val disposable = Single.just(filters)
                .map {
                    val entries = filterUpcomingEntries(
                        entriesByWeek.getValue(weekIndexOf(state.selectedDate)),
                        state.selectedDate
                    )
                    applyEntryFilters(entries, classesScheduleFilterData.filterList)
                }
                .subscribe({ entries ->
                    updateEntries(entries, state.selectedDate, userBookings)
                }) {
                    logErrorWithCause("ClassesScheduleViewModel", it, "Error applying filters")
                }
            addDisposable(disposable)
        }
    }

    /**
     * Builds the schedule view state. Bookings are looked up by entry id, and only a GroupBooking
     * is attached; private bookings give null. The error is cleared, and isGuestMode comes from
     * hasStoredStudio.
     */
    internal fun updateEntries(entries: List<ScheduleEntry>, date: LocalDate, bookings: Map<String, BookingDto>) {
        allEntries = entries
        // Filtering by date and start happens here as well, so entries outside the date or already
        // started never render, whatever list is passed in.
        val scheduleItems = filterUpcomingEntries(entries, date).map { entry ->
            entry.toScheduleItem(bookings[entry.id] as? BookingDto.GroupBooking)
        }
        val markedItems = geofenceHelper.applyScheduleStatuses(scheduleItems)
        // Instructors come from visible classes only. toSet removes duplicates before sorting.
        val instructors = scheduleItems
            .mapNotNull { it.classDetails.instructor }
            .toSet()
            .sortedWith(InstructorOrderComparator())
        // Session groups follow the current tab and the current filterList.
        val sessionsByTime = groupSessionsByTime(state.selectedTab)
        setState(
            state.copy(
                isLoading = false,
                isRefreshing = false,
                title = authService.getLocationIdOrDefault(),
                selectedFilters = selectedFilterCount(),
                errorMessage = null,
                classes = markedItems,
                instructors = instructors,
                isGuestMode = authService.hasStoredStudio(),
                sessionInstructors = sessionsByTime
            )
        )
    }

    /**
     * The session brand opens on the 50-minute session tab; every other brand opens on classes.
     */
    private fun defaultTab(): ScheduleTab =
        if (brandService.getBrand().isStretchlabName()) ScheduleTab.SESSION_50_MIN else ScheduleTab.CLASSES

    /**
     * Sets the title and selected studios from the selected studio, or from the default studio,
     * without reloading.
     */
    internal fun updateStudio() {
        val studio = authService.getSelectedStudioOrDefault()
        setState(
            state.copy(
                title = studio.name,
                selectedStudios = listOf(studio.id)
            )
        )
    }

    /**
     * Sets COMPLETED in three places: the userBookings entry keyed by the id, any class whose
     * classDetails.id matches, and any session whose id matches. The bookingId comes from the
     * check-in response's scheduleEntry.id.
     */
    internal fun markCheckedIn(bookingId: String) {
        for (entry in userBookings.entries) {
            if (entry.key == bookingId) {
                val booking = entry.value
                // Overwriting the value of an existing key is not a structural change, so the loop
                // over entries keeps running safely.
                userBookings[entry.key] = if (booking is BookingDto.GroupBooking) {
                    booking.copy(status = BookingStatus2.COMPLETED)
                } else {
                    (booking as BookingDto.PrivateBooking).copy(status = BookingStatus2.COMPLETED)
                }
            }
        }
        // If state.classes is null, it stays null.
        val scheduleItems = state.classes?.map { item ->
            if (item.classDetails.id == bookingId) {
                item.copy(status = BookingStatus2.COMPLETED)
            } else {
                item
            }
        }
        // A new map, built the same way as in updateSessionBooking.
        val updated = mutableMapOf<Int, List<SessionClassDto>>()
        timeFilterMap.forEach { (key, sessions) ->
            updated[key] = sessions.map { session ->
                if (session.id == bookingId) {
                    session.copy(status = BookingStatus2.COMPLETED)
                } else {
                    session
                }
            }
        }
        timeFilterMap = updated
        // Session groups are rebuilt from the updated timeFilterMap for the current tab.
        setState(
            state.copy(
                isLoading = false,
                classes = scheduleItems,
                sessionInstructors = groupSessionsByTime(state.selectedTab)
            )
        )
    }

    internal fun postNavigation(action: NavigationAction) = emitAction(action)

    /**
     * The number of filters the user has chosen, not the number of options.
     */
    internal fun selectedFilterCount(): Int = classesScheduleFilterData.filterList.size

    // An entry passes when it matches at least one filter of every filter category
    internal fun applyEntryFilters(entries: List<ScheduleEntry>, filters: List<FilterDto>): List<ScheduleEntry> {
        // With no filters, the input list is returned unchanged.
        if (filters.isEmpty()) {
            return entries
        }
        // Filters are grouped by type. For example, with instructors A and B and the time filter
        // Morning, a morning class by B passes, while an evening class by A fails the time group.
        return entries.filter { entry ->
            filters.groupBy { it.type }.all { (_, group) ->
                group.any { filter ->
                    when (filter) {
                        is FilterDto.Class -> entry.classCategory?.name == filter.name
                        is FilterDto.Instructor -> entry.instructor?.name == filter.name
                        is FilterDto.Time -> filter.matchesTimeOfDay(entry.startTimeText)
                    }
                }
            }
        }
    }

    /**
     * Same rule as for entries. Sessions have no category, so Class filters always match. A null
     * list stays null.
     */
    private fun applySessionFilters(sessions: List<SessionClassDto>?, filters: List<FilterDto>): List<SessionClassDto>? {
        if (filters.isEmpty()) {
            return sessions
        }
        return sessions?.filter { session ->
            filters.groupBy { it.type }.all { (_, group) ->
                group.any { filter ->
                    when (filter) {
                        is FilterDto.Class -> true
                        is FilterDto.Instructor -> session.instructor.name == filter.name
                        is FilterDto.Time -> filter.matchesTimeOfDay(session.formatStartTime())
                    }
                }
            }
        }
    }

    /**
     * Sends one request per selected studio for the week at startDate plus selectedWeek, not the
     * loadSchedule argument. concat runs the requests in order, keeps results in studio order, and
     * fails as a whole on any error.
     */
    private fun buildUserWeeks(): Single<List<List<ScheduleEntry>>> {
        val requests = state.selectedStudios.map { studioId ->
            brandService.getClassSchedule(studioId, selectedWeekStart()).subscribeOn(schedulers.ioScheduler())
        }
        return Single.concat(requests).toList()
    }

    /**
     * Only the session brand fetches service schedules, one per selected studio for the given
     * date. Other brands get an empty list with no request. SelectedFilterStateUpdater runs on
     * subscribe with isInitialLoad.
     */
    private fun fetchWeekSchedules(date: LocalDate, isInitialLoad: Boolean): Single<List<List<ServiceScheduleResponse>>> {
        if (brandService.getBrand().isStretchlabName()) {
            val requests = state.selectedStudios.map { studioId ->
                brandService.getServiceSchedules(studioId, date).subscribeOn(schedulers.ioScheduler())
            }
            return Single.concat(requests).toList()
                .doOnSubscribe(SelectedFilterStateUpdater(isInitialLoad, this))
        }
        return Single.just(emptyList())
    }

    /**
     * Takes the tab's duration group from timeFilterMap and narrows it with the chosen filters.
     * Then, for each Time option in selectedFilters, it keeps sessions in that time of day that
     * can still be booked. Times with no sessions are dropped, and check-in statuses are applied
     * last.
     */
    private fun groupSessionsByTime(tab: ScheduleTab): Map<FilterDto.Time, List<SessionClassDto>> {
        val sessions = applySessionFilters(timeFilterMap[tab.duration], classesScheduleFilterData.filterList)
            ?: timeFilterMap[tab.duration]
        val sessionsByTime = classesScheduleFilterData.selectedFilters
            .filterIsInstance<FilterDto.Time>()
            .associateWith { time ->
                sessions?.filter { session ->
                    val isBookable = session.startsAt
                        .minusMinutes(brandService.getStretchLabLevelFor(tab == ScheduleTab.GROUP_CLASSES))
                        .isAfterNow
                    time.matchesTimeOfDay(session.formatStartTime()) && isBookable
                }
            }
            .filterNotNullValues()
            .filter { it.value.isNotEmpty() }
        return geofenceHelper.applySessionStatuses(sessionsByTime)
    }

    /**
     * Bookings are keyed by scheduleId; if ids repeat, the last one wins. On success the map also
     * replaces userBookings.
     */
    private fun loadBookings(): Single<Map<String, BookingDto>> =
        bookingService.loadBookings()
            .map { bookings -> bookings.associateBy { it.scheduleId } }
            .doOnSuccess { userBookings = it.toMutableMap() }

    /**
     * weeksBetween counts whole weeks and truncates. From the 1st, the 14th gives 1 (13 days) and
     * the 15th gives 2.
     */
    internal fun weekIndexOf(date: LocalDate): Int = Weeks.weeksBetween(state.startDate, date).weeks

    /**
     * The first day of the selected week, counted from startDate.
     */
    private fun selectedWeekStart(): LocalDate = state.startDate.plusWeeks(state.selectedWeek)

    /**
     * Resets the injected FilterState's options and choices when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        classesScheduleFilterData.selectedFilters.clear()
        classesScheduleFilterData.filterList = emptyList()
    }

    /**
     * Dispatches screen actions. Data is loaded by DateSelected, Retry, Refresh and studio
     * changes.
     */
    override fun handleEvent(event: ViewAction) {
        when (event) {
            is ViewAction.Dismiss -> emitAction(NavigationAction.Navigate2("FILTER"))
            is ViewAction.OnClassItemClick -> navigateToClassDetail(event)
            is ViewAction.OnInstructorItemClick -> navigateToInstructorDetail(event)
            is ViewAction.OnSessionItemClick -> navigateToSessionInstructorDetail(event)
            is ViewAction.InitEvent -> {
                // InitEvent sets the base state only. selectedDate falls back to startDate, and
                // the tab follows the brand.
                val startDate = event.startDate
                val currentDate = event.selectedDate ?: event.startDate
                val studioName = authService.getLocationIdOrDefault()
                val studioIds = authService.getStoredIdList()
                setState(
                    state.copy(
                        startDate = startDate,
                        title = studioName,
                        selectedDate = currentDate,
                        selectedTab = defaultTab(),
                        selectedStudios = studioIds
                    )
                )
            }
            is ViewAction.DateSelected -> {
                // The reset button shows from week 2 on, so week 1 hides it and week 2 shows it.
                setState(
                    state.copy(
                        selectedDate = event.date,
                        selectedWeek = event.week,
                        isResetDatePickerVisible = event.week >= 2
                    )
                )
                // Either renders the cached week or loads it.
                showWeek(event.date)
            }
            is ViewAction.TabSelected -> if (state.selectedTab != event.tab) {
                if (event.tab == ScheduleTab.INSTRUCTORS) {
                    eventTracker.logEvent(ViewInstructors(authService.getSelectedStudioOrDefault().fromStudio()))
                }
                setState(state.copy(selectedTab = event.tab, sessionInstructors = groupSessionsByTime(event.tab)))
            }
            is ViewAction.Retry -> if (state.errorMessage == null) {
                // With no error, Retry moves to the next day. If that day is past 52 weeks from
                // startDate, it stays on the same date and selects it again through DateSelected.
                var date = state.selectedDate.plusDays(1)
                if (date.isAfter(state.startDate.plusWeeks(52))) {
                    date = state.selectedDate
                }
                handleEvent(ViewAction.DateSelected(date, weekIndexOf(date)))
            } else {
                // With an error shown, Retry reloads the current week.
                showWeek(state.selectedDate)
            }
            is ViewAction.Back -> emitAction(NavigationAction.Navigate2("ACCOUNT_DETAIL"))
            is ViewAction.LocationUpdate -> setState(state.copy(location = event.location))
            is ViewAction.Confirm -> if (!state.isLoading) {
                emitAction(NavigationAction.Navigate2("STUDIO_FILTER", state.location))
            }
            is ViewAction.CheckIn -> {
                trackCheckInClicked(event.scheduleItem)
                checkInToClass(event)
            }
            is ViewAction.CheckInSession -> {
                trackSessionCheckInClicked(event.sessionClassDto)
                checkInToSession(event.sessionClassDto)
            }
            is ViewAction.Refresh -> {
                // The flag is stored before the reload. refresh true raises isRefreshing and
                // passes isInitialLoad false.
                userService.setScheduleRefreshed(true)
                loadSchedule(state.selectedDate, true)
            }
            is ViewAction.Close -> emitAction(
                NavigationAction.Navigate2(
                    if (!prefs.isMobileReferralEnabled) "AUTH" else "REFERRAL_SPLASH",
                    NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                )
            )
            is ViewAction.BookClass -> if (authService.hasStoredStudio()) {
                // hasStoredStudio is the same check that sets isGuestMode in updateEntries. When
                // it is true, booking is sent to the auth or referral screen with the class's
                // studio and id, so the flow can return to the class.
                val screen = if (!prefs.isMobileReferralEnabled) "AUTH" else "REFERRAL_SPLASH"
                emitAction(
                    NavigationAction.Navigate2(
                        screen,
                        NavigationParams(
                            true,
                            event.groupClass.scheduleItem.classDetails.studio,
                            event.groupClass.scheduleItem.classDetails.id,
                            destination = AuthFlowDestination.PREVIOUS
                        )
                    )
                )
            } else {
                // Otherwise booking starts right away, and the start of the booking is tracked.
                trackClassBookingStarted(event.groupClass.scheduleItem)
                emitAction(NavigationAction.Navigate2("BOOKING_CONFIRMATION", event.groupClass.toRequestParamsFromClass()))
            }
            is ViewAction.BookSession -> if (authService.hasStoredStudio()) {
                // The guest path for sessions always opens the auth screen, whatever the referral
                // preference.
                emitAction(NavigationAction.Navigate2("AUTH", event.classDto.toNavigationParams()))
            } else {
                trackSessionBookingStarted(event.classDto)
                emitAction(NavigationAction.Navigate2("BOOKING_CONFIRMATION", event.classDto.toRequestParamsFromEvent()))
            }
        }
    }

    companion object
}

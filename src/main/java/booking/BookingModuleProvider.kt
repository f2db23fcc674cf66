/*
 * Builds the home screen's booking module state. Bookings, the group class schedule, private
 * sessions and favourite ids are loaded in parallel, then reduced to lists of at most three items
 * and a display mode. `render` must run first, because it stores the subject that `setState` emits
 * into and starts the communication-bus subscriptions. `bind` then attaches the view and starts
 * the load. After that, check-in results, booking updates, geofence statuses and location changes
 * all read the shared `state`, copy it and write it back through `setState`.
 */
package booking

import android.annotation.SuppressLint
import analytics.events.AnalyticsTracker
import analytics.events.BookingCheckInTapEvent
import analytics.events.CheckInFailureEvent
import analytics.events.CheckInSuccessEvent
import analytics.events.fromClassDetail
import analytics.events.fromEntryNamed
import app.booking.mapping.BookableClass
import app.booking.mapping.fromPrivateBooking
import app.booking.mapping.withStatus
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking4.CheckInTracker
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.booking7.ScheduleEvent
import app.booking7.ScheduleOutcome
import app.booking7.ScheduleStatus
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.extensions3.isWeekendOrRelative
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.ViewState
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.booking.entities.toAgendaItem
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.entities.toPrivateBookingDto
import com.cyvator.core.booking.entities.toScheduleItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import org.joda.time.LocalDate
import studios.isStretchlabName

class BookingModuleProvider(
    private val bookingService: BookingRepository,
    private val brandService: ClassCatalogRepository,
    private val authService: AuthService,
    private val schedulersProvider: SchedulersProvider,
    private val communicationBusProvider: CommunicationBus,
    internal val errorHandler: ErrorMessageProvider,
    private val geofenceHelper: CheckInTracker,
    internal val eventTracker: AnalyticsTracker
) : HomeBaseViewModel() {

    /**
     * Last state passed to `setState`, and null until the first call. Every update uses
     * `state?.copy`, so any change made while this is null leaves it null.
     */
    internal var state: HomeModule.BookingModule? = null

    // The home view, for the check-in error handler.
    internal val host: HomeView? get() = view
    override val layoutId: Int = 3

    /**
     * Until this runs `states` is not set, so any `setState` call only stores the value and emits
     * nothing.
     */
    override fun render(container: PublishSubject<HomeModule>) {
        states = container
        subscribeAll()
    }

    override fun bind(feature: HomeView) {
        view = feature
        feature.bindDisposable(disposables)
        loadModuleData()
            .doOnSubscribe { setState(HomeModule.BookingModule(state = ViewState.LOADING)) }
            .map { moduleData ->
                val bookings = moduleData.upcomingBookings.filter { it.startsAt.isAfterNow }
                // The general lists take the first three classes and sessions before merging. The
                // favourite lists below filter the full lists instead.
                val classItems =
                    mergeGroupBookings(moduleData.upcomingClasses.take(TOP_ITEMS), bookings)
                val sessionItems =
                    mergePrivateBookings(moduleData.upcomingSessions.take(TOP_ITEMS), bookings)
                val scheduledClasses =
                    filterScheduleEntries(moduleData.upcomingClasses, moduleData.favouriteItemsIds)
                val favouriteClasses = mergeGroupBookings(scheduledClasses, bookings)
                val scheduledSessions =
                    filterSessions(moduleData.upcomingSessions, moduleData.favouriteItemsIds)
                val favouriteSessions = mergePrivateBookings(scheduledSessions, bookings)
                // This list is never stored in the module. It only decides whether the mode
                // becomes CHECK_IN.
                val checkinInProgressItems =
                    bookings.filter { it.status == BookingStatus2.CHECK_IN }
                        .sortedWith(BookingStartComparator())
                        .take(TOP_ITEMS)
                val favourites =
                    (favouriteClasses + favouriteSessions)
                        .sortedWith(SlotCountComparator())
                        .take(TOP_ITEMS)
                val upcomingBookings =
                    bookings.sortedWith(BookingStartOrderComparator())
                        .take(TOP_ITEMS)
                        .map { booking -> booking.toAgendaItem() }
                val otherClasses =
                    (classItems + sessionItems)
                        .sortedWith(SlotCountOrderComparator())
                        .take(TOP_ITEMS)
                // The first non-empty list wins. For example, with no check-in bookings, one
                // future booking and two favourites, the mode is BOOKED_UPCOMING. If all four
                // lists are empty the mode is null and the state is EMPTY.
                val status =
                    when {
                        checkinInProgressItems.isNotEmpty() -> ScheduleStatus.CHECK_IN
                        upcomingBookings.isNotEmpty() -> ScheduleStatus.BOOKED_UPCOMING
                        favourites.isNotEmpty() -> ScheduleStatus.FAVOURITE
                        otherClasses.isNotEmpty() -> ScheduleStatus.SCHEDULED
                        else -> null
                    }
                HomeModule.BookingModule(
                    state = status?.let { ViewState.DATA } ?: ViewState.EMPTY,
                    mode = status,
                    upcomingBookings = upcomingBookings,
                    scheduledClasses = otherClasses,
                    favouriteClasses = favourites,
                    favouriteItemsIds = moduleData.favouriteItemsIds
                )
            }
            .observeOnSingle(schedulersProvider)
            .subscribe({ module ->
                setState(module)
            }, { e ->
                logErrorWithCause(LOG_TAG, e, "Error loading booking module data")
                // A failure in any of the four zipped loads ends up here, so the module shows
                // ERROR with all other fields left at their defaults.
                setState(HomeModule.BookingModule(state = ViewState.ERROR))
            })
            .also { addDisposable(it) }
    }

    /**
     * Only the two check-in events are acted on; any other event is just logged as a warning.
     */
    override fun onEvent2(event: ScheduleEvent) {
        when (event) {
            is ScheduleEvent.CheckIn -> onScheduleItemClick(event.item)
            is ScheduleEvent.CheckInSession -> onSessionClick(event.sessionClassDto)
            else -> logWarning(LOG_TAG, "onEvent() - unhandled event (${event::class.java.simpleName})")
        }
    }

    /**
     * Each geofence update stores the new statuses and then recomputes which upcoming bookings are
     * in check-in.
     */
    @SuppressLint("CheckResult")
    private fun subscribeSessionEvents() {
        // Because of `startWithItem`, an empty status map is applied once as soon as this
        // subscribes, which also runs `updateCheckedInState` immediately.
        sessionEvents()
            .observeOnObservable(schedulersProvider)
            .subscribe({ uiEvent ->
                geofenceHelper.putStatuses(uiEvent.data)
                updateCheckedInState()
            }, GeofenceErrorLogger)
            .also {
                // The same disposable is registered both in `disposables`, which `bind` hands to
                // the view, and through `addDisposable`.
                disposables.add(it)
                addDisposable(it)
            }
    }

    /**
     * When a loaded event reports location disabled, stored geofence statuses are cleared and
     * check-in state is recomputed, which can drop the CHECK_IN mode.
     */
    private fun subscribeStateEvents() {
        communicationBusProvider
            .getResults()
            .filter(IsLoadedEventFilter)
            .map(LoadedEventCast)
            .observeOnObservable(schedulersProvider)
            .subscribe { event ->
                if (!event.isLocationEnabled) {
                    geofenceHelper.clear()
                    updateCheckedInState()
                }
            }
            .also { addDisposable(it) }
    }

    /**
     * The in-progress flag is set on subscribe. On success, the agenda item whose class id matches
     * is replaced with the returned booking. Errors go to `BookingErrorHandler` together with this
     * provider.
     */
    private fun onScheduleItemClick(scheduleItem: ScheduleItem) {
        val event = scheduleItem.classDetails.id
        val studio = scheduleItem.studio.id
        bookingService
            .checkInToClass(studio, event)
            .observeOnSingle(schedulersProvider)
            .doOnSubscribe { setState(state?.copy(isCheckinInProgress = true)) }
            .subscribe({ booking ->
                eventTracker.logEvent(CheckInSuccessEvent(scheduleItem.classDetails.fromClassDetail()))
                val upcomingClasses = state?.upcomingBookings?.toMutableList()
                val classIndex =
                    upcomingClasses?.indexOfFirst { it.classIdentifier == scheduleItem.classDetails.id }
                if (classIndex != null && classIndex >= 0) {
                    upcomingClasses?.set(classIndex, booking.toGroupBookingDto().toAgendaItem())
                }
                // The mode becomes CHECKED_IN even when no matching item was found. A null
                // `upcomingBookings` becomes an empty list.
                setState(state?.copy(mode = ScheduleStatus.CHECKED_IN, upcomingBookings = upcomingClasses ?: emptyList(), isCheckinInProgress = false))
            }, BookingErrorHandler(scheduleItem, this))
            .also { addDisposable(it) }
    }

    /**
     * The tap is logged before the request. On success, the matching private booking is marked
     * COMPLETED rather than replaced with server data.
     */
    private fun onSessionClick(sessionDto: SessionClassDto) {
        eventTracker.logEvent(BookingCheckInTapEvent(sessionDto.fromEntryNamed("Home Screen")))
        bookingService
            .checkInToSession(sessionDto.studio.id, sessionDto.bookingId)
            .observeOnSingle(schedulersProvider)
            .doOnSubscribe { setState(state?.copy(isCheckinInProgress = true)) }
            .subscribe({
                eventTracker.logEvent(CheckInSuccessEvent(sessionDto.fromEntryNamed()))
                // Matches by booking id, and only among private-class items, so the cast below is
                // always on a PrivateClass.
                val sessionIndex = state?.upcomingBookings?.indexOfFirst { checkedInItem ->
                    checkedInItem is BookableClass.PrivateClass &&
                            checkedInItem.booking.bookingId == sessionDto.bookingId
                } ?: -1
                val sessions = state?.upcomingBookings?.toMutableList()
                if (sessions != null && sessionIndex >= 0) {
                    sessions[sessionIndex] =
                        (sessions[sessionIndex] as BookableClass.PrivateClass).booking
                            .copy(status = BookingStatus2.COMPLETED)
                            .fromPrivateBooking()
                }
                setState(state?.copy(mode = ScheduleStatus.CHECKED_IN, upcomingBookings = sessions ?: emptyList(), isCheckinInProgress = false))
            }, { error ->
                eventTracker.logEvent(CheckInFailureEvent(sessionDto.fromEntryNamed()))
                logErrorWithCause(LOG_TAG, error, "Error on checkIn user")
                // On failure the in-progress flag is cleared and the view is given an error
                // outcome built from the error's title.
                setState(state?.copy(isCheckinInProgress = false))
                view?.onCreditsChanged(ScheduleOutcome.CheckInError(errorHandler.getErrorTitle(error)))
            })
            .also { addDisposable(it) }
    }

    /**
     * Booking changes from the bus are applied only while the module shows DATA. Updates carry a
     * booking and no id; removals carry only an id. The `else` branch assumes any remaining event
     * is a RemoveSessionBooking.
     */
    private fun subscribeCommunicationEvents() {
        communicationBusProvider
            .getResults()
            .filter(StatusEventFilter)
            .filter { state?.state == ViewState.DATA }
            .map {
                val (booking, itemId) = when (it) {
                    is UiEvent.BookingUpdate -> it.booking.toGroupBookingDto() to null
                    is UiEvent.RemoveBooking -> null to it.scheduleEntry.clubreadyId
                    is UiEvent.SessionBookingUpdate -> it.booking.toPrivateBookingDto() to null
                    else -> null to (it as UiEvent.RemoveSessionBooking).booking.clubreadyId
                }
                // The list that gets patched depends on the current mode. CHECKED_IN or a null
                // mode leaves the state unchanged. The `!!` relies on the filter above having seen
                // a non-null state.
                when (state?.mode) {
                    ScheduleStatus.FAVOURITE ->
                        state?.copy(favouriteClasses = updateScheduleItemList(state?.favouriteClasses, booking, itemId))
                    ScheduleStatus.SCHEDULED ->
                        state?.copy(scheduledClasses = updateScheduleItemList(state?.scheduledClasses, booking, itemId))
                    ScheduleStatus.BOOKED_UPCOMING,
                    ScheduleStatus.CHECK_IN -> {
                        state?.copy(upcomingBookings = updateClassListItems(state?.upcomingBookings, booking, itemId))
                    }
                    else -> state
                }!!
            }
            .observeOnObservable(schedulersProvider)
            .subscribe({ newState -> setState(newState) }, BookingUpdatesErrorLogger)
            .also { addDisposable(it) }
    }

    /**
     * All four sources subscribe on the io scheduler and are combined by `Single.zip`, so the
     * result waits for every source and fails if any one fails.
     */
    private fun loadModuleData(): Single<HomeModule.BookingModule.BookingModuleData> {
        val bookings = loadBookings().subscribeOn(schedulersProvider.ioScheduler)
        val classes = loadSchedule().subscribeOn(schedulersProvider.ioScheduler)
        val sessions = loadInstructors().subscribeOn(schedulersProvider.ioScheduler)
        val favourites = brandService.getFavoriteIds().subscribeOn(schedulersProvider.ioScheduler)
        return Single.zip(bookings, classes, sessions, favourites, BookingListsCombiner::invoke)
    }

    /**
     * Each schedule entry takes the first booking whose `scheduleId` equals the entry id. If that
     * booking is not a GroupBooking, the entry is converted without a booking.
     */
    private fun mergeGroupBookings(
        scheduleItems: List<ScheduleEntry>,
        bookings: List<BookingDto>
    ): List<ScheduleItem> {
        return scheduleItems.map { entry ->
            val booking =
                bookings.firstOrNull { booking -> entry.id == booking.scheduleId } as? BookingDto.GroupBooking
            entry.toScheduleItem(booking)
        }
    }

    /**
     * A session keeps its own status unless a private booking has the same `bookingId`, in which
     * case that booking's status is copied onto it.
     */
    private fun mergePrivateBookings(
        scheduleItems: List<SessionClassDto>,
        bookings: List<BookingDto>
    ): List<SessionClassDto> {
        return scheduleItems.map { entry ->
            val booking =
                bookings.firstOrNull { booking -> entry.bookingId == booking.bookingId } as? BookingDto.PrivateBooking
            booking?.let { entry.copy(status = it.status) } ?: entry
        }
    }

    /**
     * Entries with no class category are always dropped, because the id list holds no nulls.
     */
    private fun filterScheduleEntries(
        scheduleItems: List<ScheduleEntry>,
        filterIds: List<String>
    ) = scheduleItems
        .filter { it.classCategory?.id in filterIds }
        .sortedWith(ScheduleEntryStartComparator())

    /**
     * Sessions are kept only when their instructor id is in the favourite id list.
     */
    private fun filterSessions(scheduleItems: List<SessionClassDto>, filterIds: List<String>) =
        scheduleItems
            .filter { it.instructorId in filterIds }
            .sortedWith(ScheduleItemComparator())

    private fun sessionEvents() =
        communicationBusProvider
            .getResults()
            .filter(IsSecondEventFilter)
            .map(SecondEventCast)
            .startWithItem(UiEvent.GeofencesTriggered(emptyMap()))

    /**
     * Full classes are excluded. An entry also needs its start, moved back by
     * `getStretchLabLevel()` hours, to still be in the future: with a level of 2 and a start at
     * 10:00, it is dropped once the time passes 08:00.
     */
    private fun loadSchedule(): Single<List<ScheduleEntry>> =
        brandService
            .getClassSchedule(authService.getSelectedStudioId())
            .map { response ->
                response
                    .filter { entry ->
                        !entry.isFull &&
                                entry.startsAt.minusHours(brandService.getStretchLabLevel()).isAfterNow &&
                                entry.startsAt.isWeekendOrRelative(24)
                    }.sortedWith(ScheduleEntryDateComparator())
            }

    /**
     * Sessions are loaded only when the brand passes `isStretchlabName`; otherwise this returns an
     * empty list, so both session lists stay empty.
     */
    private fun loadInstructors(): Single<List<SessionClassDto>> {
        return if (brandService.getBrand().isStretchlabName()) {
            brandService
                .getServiceSchedules(authService.getSelectedStudioId(), LocalDate())
                .map { response ->
                    val instructors =
                        response
                            .flatMap { it.serviceType.instructors.filter { it.clubreadyId != null } }
                            .associateBy { it.clubreadyId!! }
                    // Instructors without a clubready id are left out of the map, and for a
                    // duplicate id the last one wins. Each schedule is expanded by
                    // `ServiceScheduleMapper` with that map, nulls are removed, and the upcoming
                    // filter is applied before sorting.
                    response
                        .asSequence()
                        .flatMap(ServiceScheduleMapper(this, instructors))
                        .filterNotNull()
                        .filter(UpcomingSessionFilter(this))
                        .sortedWith(SessionStartComparator())
                        .toList()
                }
        } else Single.just(emptyList())
    }

    private fun loadBookings(): Single<List<BookingDto>> =
        bookingService.fetchBookingDtos().map(UpcomingBookingsSorter)

    /**
     * Runs only in DATA state. When any upcoming booking has CHECK_IN status after geofence
     * statuses are applied, the mode becomes CHECK_IN and the list is replaced by just those
     * bookings. Otherwise the mode and list are kept.
     */
    private fun updateCheckedInState() {
        state?.let {
            if (it.state == ViewState.DATA) {
                val data =
                    it.upcomingBookings
                        ?.let { classes -> geofenceHelper.applyStatuses(classes) }
                        ?.filter { item -> item.status == BookingStatus2.CHECK_IN }
                val (newMode, newList) =
                    if (data.isNullOrEmpty()) {
                        it.mode to (it.upcomingBookings ?: emptyList())
                    } else {
                        ScheduleStatus.CHECK_IN to data
                    }
                setState(state?.copy(mode = newMode, upcomingBookings = newList))
            }
        }
    }

    /**
     * An update replaces the item with the same clubready id by the booking's agenda form, while a
     * removal marks the item with `itemId` as AVAILABLE. With no match, an unchanged copy is
     * returned, and a null input list gives null.
     */
    private fun updateClassListItems(
        items: List<BookableClass>?,
        booking: BookingDto?,
        itemId: String?
    ): List<BookableClass>? {
        return items
            ?.toMutableList()
            ?.also { result ->
                val (old, new) =
                    booking
                        ?.let { b -> items.firstOrNull { it.clubreadyId == b.clubreadyId } to b.toAgendaItem() }
                        ?: items.firstOrNull { it.clubreadyId == itemId }
                            .let { old -> old to old?.withStatus(BookingStatus2.AVAILABLE) }
                if (old != null && new != null) {
                    // `indexOf` finds the first item equal to `old`, which is the one matched
                    // above.
                    result[result.indexOf(old)] = new
                }
            }
    }

    /**
     * Items are matched by comparing `getLabel()` with the booking's clubready id, or with
     * `itemId` on removal, in which case the status becomes AVAILABLE. Only the status changes,
     * and any item that is not a ScheduleItem is treated as a SessionClassDto.
     */
    private fun updateScheduleItemList(
        items: List<HomeModule.BookingModule.ScheduledItem>?,
        booking: BookingDto?,
        itemId: String?
    ): List<HomeModule.BookingModule.ScheduledItem>? {
        return items
            ?.toMutableList()
            ?.also { result ->
                val (index, status) = booking?.let {
                    items.indexOfFirst { it.getLabel() == booking.clubreadyId } to booking.status
                } ?: items.indexOfFirst { it.getLabel() == itemId } to BookingStatus2.AVAILABLE
                if (index >= 0) {
                    when (val old = items[index]) {
                        is ScheduleItem -> result[index] = old.copy(status = status)
                        else -> result[index] = (old as SessionClassDto).copy(status = status)
                    }
                }
            }
    }

    /**
     * All three subscriptions read `state`, so they are started together whenever `render`
     * supplies a new subject.
     */
    private fun subscribeAll() {
        subscribeStateEvents()
        subscribeSessionEvents()
        subscribeCommunicationEvents()
    }

    /**
     * Java callers see this as `emitState`. A null state is stored but not emitted, so subscribers
     * keep the last value they received.
     */
    @JvmName("emitState")
    internal fun setState(state: HomeModule.BookingModule?) {
        this.state = state
        if (state != null) {
            this.states?.onNext(state)
        }
    }

    companion object {
        private const val LOG_TAG = "BookingModuleProvider"
        /**
         * The cap applied to every list shown by the module.
         */
        private const val TOP_ITEMS = 3
    }
}

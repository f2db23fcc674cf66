/*
 * Drives a schedule screen. It fetches the user's bookings, keeps them in a mutable list, and
 * publishes a state with upcoming bookings grouped by local start date, plus loading, error, empty
 * and selection flags. Loading starts in the constructor, along with favorite ids and a
 * subscription to the communication bus. Booking events from the bus either reload from the
 * repository or edit the list in place and regroup it. UI actions arrive through handleEvent,
 * which routes them to navigation, day and month selection, or class and session check-in. A
 * successful check-in marks matching bookings completed and republishes the grouping.
 */
package schedule

import android.annotation.SuppressLint
import analytics.events.AnalyticsTracker
import analytics.events.CheckInFailureEvent
import analytics.events.CheckInSuccessEvent
import analytics.events.BookMyScheduleTap
import analytics.events.ViewClassTap
import analytics.events.ViewSessionTap
import analytics.events.fromClassDetail
import analytics.events.fromClassItemNamed
import analytics.events.fromEntryNamed
import analytics.events.fromScheduleEntry
import app.booking.mapping.BookableClass
import app.booking.schedule.BaseScheduleViewModel
import app.booking.schedule.ScheduleAction
import app.booking.schedule.getCurrentYearMonth
import app.booking.schedule.toJodaYearMonth
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.extensions3.observeOnSingle
import app.extensions3.observeOnObservable
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.ErrorMessageProvider
import java.time.LocalDate
import org.joda.time.YearMonth
import studios.hasContinuousSchedule

class ScheduleViewModel(
    private val bookingService: BookingRepository,
    private val prefs: PreferenceStore,
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    private val userService: ProfileRepository,
    private val busProvider: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
    private val errorHandler: ErrorMessageProvider,
    schedulersProvider: SchedulersProvider,
) : BaseScheduleViewModel(schedulersProvider) {
    /**
     * Raw booking list behind every grouped schedule; assigned by each successful loadBookings,
     * then edited in place by removals and check-ins before being regrouped by
     * groupBookingsByDate.
     */
    private lateinit var bookings: MutableList<BookingDto>
    /**
     * Fixed at construction; setSelectedMonthFromBookings falls back to it when no upcoming
     * booking remains.
     */
    private val defaultMonth = getCurrentYearMonth("ScheduleViewModel").toJodaYearMonth()
    private var selectedMonth: YearMonth = getCurrentYearMonth("ScheduleViewModel").toJodaYearMonth()

    /**
     * Each call here starts its work at once, so the bookings and favorites requests and the bus
     * subscription all begin when the view model is created.
     */
    init {
        loadBookings()
        loadFilters()
        observeBookingChanges()
        eventTracker.identify("My Schedule Screen")
    }

    /**
     * The success path marks the booking completed by comparing each booking's clubreadyId with
     * the session's bookingId, so the list changes locally without a refetch.
     */
    @SuppressLint("CheckResult")
    private fun checkInSession(sessionClassDto: SessionClassDto) =
        bookingService.checkInToSession(
            sessionClassDto.studio.id,
            sessionClassDto.bookingId,
        )
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isLoading = true)) }
            .subscribe({
                eventTracker.logEvent(CheckInSuccessEvent(sessionClassDto.fromEntryNamed("My Schedule Screen")))
                markBookingCompleted(sessionClassDto.bookingId)
            }, {
                eventTracker.logEvent(CheckInFailureEvent(sessionClassDto.fromEntryNamed("My Schedule Screen")))
                logErrorWithCause("ScheduleViewModel", it, "Error on session class checkIn")
                emitAction(NavigationAction.ShowError(errorHandler.getErrorTitle(it)))
                setState(state.copy(isLoading = false))
            })

    /**
     * A failed request is swallowed, so favoriteClasses keeps whatever value the state already
     * had.
     */
    private fun loadFilters() =
        brandService.getFavoriteIds()
            .observeOnSingle(schedulers)
            .subscribe(
                { filters -> setState(state.copy(favoriteClasses = filters)) },
                { },
            )
            .also { addDisposable(it) }

    private fun loadBookings(refreshing: Boolean = false) =
        bookingService.loadBookings()
            .map {
                // The map step stores the fresh list before grouping it, so later bus removals and
                // check-ins work on the latest fetched data; it also moves selectedMonth to the
                // earliest upcoming booking.
                bookings = it.toMutableList()
                return@map groupBookingsByDate().also(::setSelectedMonthFromBookings)
            }
            .doOnSubscribe {
                // Clears the error flags at subscription, before any result arrives; the current
                // schedule is cleared too unless refreshing, which keeps it on failure.
                setState(
                    state.copy(
                        isGuestMode = authService.hasStoredStudio(),
                        isLoading = !refreshing,
                        isRefreshing = refreshing,
                        isError = false,
                        isEmpty = refreshing && state.isEmpty,
                        schedule = if (refreshing) state.schedule else null,
                        seenPullRefreshHint = userService.isPushEnabled,
                    ),
                )
            }
            .observeOnSingle(schedulers)
            .subscribe({
                // isEmpty is judged for the day already selected, so a reload keeps the user's
                // selected day and visible month.
                setState(
                    state.copy(
                        isLoading = false,
                        isRefreshing = false,
                        isEmpty = isDayEmpty(it, state.selectedDay),
                        schedule = it,
                        seenPullRefreshHint = userService.isPushEnabled,
                        selectedDay = state.selectedDay,
                        currentlyVisibleMonth = state.currentlyVisibleMonth,
                    ),
                )
            }, {
                logErrorWithCause("ScheduleViewModel", it, "Error fetching schedule (getting bookings)")
                // isLoading is true only for a non-refresh load, as doOnSubscribe sets it to
                // !refreshing. That case shows the full error state; a failed refresh keeps the
                // old schedule and shows a message instead.
                if (state.isLoading) {
                    setState(
                        state.copy(
                            isLoading = false,
                            isError = true,
                            seenPullRefreshHint = userService.isPushEnabled,
                        ),
                    )
                } else {
                    setState(
                        state.copy(
                            isRefreshing = false,
                            seenPullRefreshHint = userService.isPushEnabled,
                        ),
                    )
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                }
            }).also { addDisposable(it) }

    /**
     * Keeps only bookings that start after now, sorts them with BookingComparator and groups them
     * by start date. groupBy keeps first-appearance order, so the key order follows the
     * comparator, and setSelectedMonthFromBookings relies on that order.
     */
    private fun groupBookingsByDate(): Map<LocalDate, List<BookingDto>> {
        return bookings.filter { it.startsAt.isAfterNow }
            .sortedWith(BookingComparator())
            .groupBy {
                // Converts the Joda start date to java.time field by field; both use months
                // numbered 1 to 12, so the values carry over unchanged.
                LocalDate.of(
                    it.startLocalDate().year,
                    it.startLocalDate().monthOfYear,
                    it.startLocalDate().dayOfMonth,
                )
            }
    }

    /**
     * For a continuous-schedule brand the screen is empty only when no upcoming booking exists at
     * all; otherwise only the selected day counts. Example: a map holding bookings on one other
     * day gives false for a continuous brand but true otherwise. A null map gives true either way.
     */
    private fun isDayEmpty(scheduleMap: Map<LocalDate, List<BookingDto>>?, selectedDay: LocalDate): Boolean {
        return if (hasContinuousSchedule(brandService.getBrand())) {
            scheduleMap.isNullOrEmpty()
        } else {
            scheduleMap?.get(selectedDay).isNullOrEmpty()
        }
    }

    /**
     * Group classes open the class detail with the details and the spot-selection flag as a pair.
     * Private classes open the instructor screen only when an instructor is present; otherwise
     * only the tap is logged.
     */
    private fun handleClassSelected(selectedItem: ScheduleAction.OnClassItemClick) {
        when (val classData = selectedItem.classData) {
            is BookableClass.GroupClass -> {
                val itemData = classData.scheduleItem.classDetails
                eventTracker.logEvent(ViewClassTap(itemData.fromClassDetail()))
                emitAction(NavigationAction.Navigate2("CLASS_DETAIL", Pair(itemData, selectedItem.fromSpotSelection)))
            }
            is BookableClass.PrivateClass -> {
                eventTracker.logEvent(ViewSessionTap(classData.fromClassItemNamed()))
                classData.instructorDto?.let { emitAction(NavigationAction.Navigate2("INSTRUCTOR_DETAIL", it)) }
            }
        }
    }

    private fun removeBooking(id: String) {
        // Edits the list in place without regrouping or publishing; callers regroup and set state
        // afterwards.
        bookings.removeAll(BookingNameFilter(id))
    }

    private fun observeBookingChanges() {
        busProvider.getResults()
            .filter {
                it is UiEvent.Loading ||
                    it is UiEvent.BookingUpdate ||
                    it is UiEvent.RemoveBooking ||
                    it is UiEvent.RemoveSessionBooking
            }
            .observeOnObservable(schedulers)
            .subscribe(
                { update ->
                    when (update) {
                        // Loading refetches both bookings and favorites; BookingUpdate refetches
                        // bookings only.
                        UiEvent.Loading -> {
                            loadBookings()
                            loadFilters()
                        }
                        is UiEvent.BookingUpdate -> loadBookings()
                        is UiEvent.RemoveBooking -> {
                            // The bus names the removed class by schedule entry, so the matching
                            // booking is found by scheduleId and then removed by its bookingId.
                            // Nothing is removed when no booking matches. The schedule is
                            // regrouped locally, with no network call, and the selection resets to
                            // today and the current month.
                            bookings.find { it.scheduleId == update.scheduleEntry.id }?.bookingId?.let { removeBooking(it) }
                            val groupedBookings = groupBookingsByDate()
                            setSelectedMonthFromBookings(groupedBookings)
                            val selectedDate = LocalDate.now()
                            val selectedMonth = getCurrentYearMonth("ScheduleViewModel")
                            setState(
                                state.copy(
                                    isEmpty = isDayEmpty(groupedBookings, selectedDate),
                                    schedule = groupedBookings,
                                    selectedDay = selectedDate,
                                    currentlyVisibleMonth = selectedMonth,
                                ),
                            )
                        }
                        else -> {
                            // Same local removal and reset as above, but the event carries the
                            // booking itself, so its id is used directly.
                            update as UiEvent.RemoveSessionBooking
                            update.booking.id.let { removeBooking(it) }
                            val groupedBookings = groupBookingsByDate()
                            setSelectedMonthFromBookings(groupedBookings)
                            val selectedDate = LocalDate.now()
                            val selectedMonth = getCurrentYearMonth("ScheduleViewModel")
                            setState(
                                state.copy(
                                    isEmpty = isDayEmpty(groupedBookings, selectedDate),
                                    schedule = groupedBookings,
                                    selectedDay = selectedDate,
                                    currentlyVisibleMonth = selectedMonth,
                                ),
                            )
                        }
                    }
                },
                { },
            ).also { addDisposable(it) }
    }

    /**
     * Swaps each booking whose clubreadyId matches for a copy marked COMPLETED. Both booking kinds
     * need their own copy call. Assigning by index replaces elements without changing the list's
     * size during iteration.
     */
    private fun markBookingCompleted(id: String) {
        bookings.forEachIndexed { index, booking ->
            if (booking.clubreadyId == id) {
                when (booking) {
                    is BookingDto.GroupBooking -> bookings[index] = booking.copy(status = BookingStatus2.COMPLETED)
                    is BookingDto.PrivateBooking -> bookings[index] = booking.copy(status = BookingStatus2.COMPLETED)
                }
            }
        }
        // Clears the loading flag that the check-in's doOnSubscribe set; isEmpty and the selection
        // are left unchanged.
        setState(state.copy(isLoading = false, schedule = groupBookingsByDate()))
    }

    /**
     * Sets the selected month from the first booking date in the provided bookings map,
     * or falls back to the default month when the map is empty.
     */
    private fun setSelectedMonthFromBookings(bookingsMap: Map<LocalDate, List<BookingDto>>) {
        val earliestBookingDate = bookingsMap.keys.firstOrNull()
        // Converts the java.time key into a Joda YearMonth, since selectedMonth is held in Joda
        // types.
        selectedMonth = earliestBookingDate?.let { YearMonth(it.year, it.monthValue) } ?: defaultMonth
    }

    /**
     * Checks in by studio id and class id. On success, the returned schedule entry's clubreadyId
     * picks the bookings to mark completed. On failure there is no response, so the local class
     * details feed the analytics event.
     */
    private fun onClassCheckIn(scheduleAction: ScheduleAction.CheckIn) {
        val classDetail = scheduleAction.scheduleItem.classDetails
        bookingService.checkInToClass(classDetail.studio.id, classDetail.id)
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isLoading = true)) }
            .subscribe({
                eventTracker.logEvent(CheckInSuccessEvent(it.scheduleEntry.fromScheduleEntry("My Schedule Screen")))
                markBookingCompleted(it.scheduleEntry.clubreadyId)
            }, {
                eventTracker.logEvent(CheckInFailureEvent(classDetail.fromClassDetail("My Schedule Screen")))
                logErrorWithCause("ScheduleViewModel", it, "Error at checkIn on class ${classDetail.id}")
                emitAction(NavigationAction.ShowError(errorHandler.getErrorTitle(it)))
                setState(state.copy(isLoading = false))
            },
            ).also { addDisposable(it) }
    }

    override fun handleEvent(event: ScheduleAction) {
        when (event) {
            is ScheduleAction.OnClassItemClick -> handleClassSelected(event)
            is ScheduleAction.ViewCreated -> {
                // On view creation the newsletter opt-in is set to true and a refreshing load
                // runs, which keeps the current schedule on screen until new data arrives.
                userService.setNewsletterOptIn(true)
                loadBookings(refreshing = true)
            }
            is ScheduleAction.Retry -> emitAction(NavigationAction.Navigate2("ACCOUNT_DETAIL"))
            is ScheduleAction.PullRefresh -> {
                // Routes to the referral splash or the auth flow depending on a stored preference;
                // both get PREVIOUS as the destination after authentication.
                val destination = if (prefs.isMobileReferralEnabled) "REFERRAL_SPLASH" else "AUTH"
                emitAction(
                    NavigationAction.Navigate2(
                        destination,
                        NavigationParams(destination = AuthFlowDestination.PREVIOUS),
                    ),
                )
            }
            is ScheduleAction.DateChange -> {
                // Only the selected day and the empty flag change; the schedule itself is not
                // refetched.
                setState(
                    state.copy(
                        isEmpty = isDayEmpty(state.schedule, event.selectedDate),
                        selectedDay = event.selectedDate,
                    ),
                )
            }
            is ScheduleAction.CheckInSession -> {
                checkInSession(event.sessionClassDto)
            }
            is ScheduleAction.CheckIn -> onClassCheckIn(event)
            is ScheduleAction.MonthChange -> {
                val visibleMonth = event.month

                // Moving to a month other than the current one selects its first day; returning to
                // the current month selects today. For example, scrolling two months ahead selects
                // day 1 of that month, and isEmpty is then judged for that day.
                val newSelectedDate: LocalDate = if (event.month.monthValue != LocalDate.now().monthValue) {
                    // Create a LocalDate for the first day of the new visible month
                    LocalDate.of(visibleMonth.year, visibleMonth.monthValue, 1)
                } else {
                    LocalDate.now()
                }

                val newVisibleMonth: java.time.YearMonth = event.month

                setState(
                    state.copy(
                        isEmpty = isDayEmpty(state.schedule, newSelectedDate),
                        selectedDay = newSelectedDate,
                        currentlyVisibleMonth = newVisibleMonth,
                    ),
                )
            }

            else -> {
                // Any other action books from the empty state by opening the class list for the
                // selected day; otherwise it reloads without refresh, which clears the shown
                // schedule until the fetch ends.
                if (state.isEmpty) {
                    eventTracker.logEvent(BookMyScheduleTap)
                    emitAction(NavigationAction.Navigate2("CLASSES_LIST", state.selectedDay))
                } else {
                    loadBookings()
                }
            }
        }
    }

    companion object
}

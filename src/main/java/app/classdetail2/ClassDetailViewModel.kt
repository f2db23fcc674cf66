/*
 * Drives a class detail screen: the class arrives as a DTO or is rebuilt from a booking fetched by
 * schedule id. loadClassDetail then stores it and starts parallel loads of the studio favorite,
 * instructor favorite and instructor review data. The footer action is computed from the DTO when
 * authService.hasStoredStudio() is true, and otherwise from a booking-status fetch passed through
 * resolveBookingAction. handleEvent turns UI events into navigations and optimistic favorite
 * toggles. The bus subscription started in init keeps the footer in step with booking changes made
 * elsewhere, and every change replaces the inherited state with a copy.
 */
package app.classdetail2

import android.annotation.SuppressLint
import analytics.events.AnalyticsTracker
import analytics.events.FavoriteInstructorToggle
import analytics.events.FavoriteStudioToggle
import analytics.events.ViewInstructor
import analytics.events.fromNavState
import analytics.events.fromScheduleEntry
import app.booking.mapping.toRequestParams
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.StudioRepository
import app.classes.mapping.toClassDetail
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.dto.fromClassDetail
import app.dto.fromInstructorDto
import app.dto.fromStudioDto
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.review.toReviewDataModel
import classdetail.ClassDetailEvent
import classdetail.FooterState
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.FavoriteState
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.resolveCutoffTime
import com.cyvator.core.classes.entities.ClassDetailDto
import studios.isClassSizeAllowed
import studios.isPilatesClubRegional

/**
 * Inherits state, schedulers, addDisposable and emitAction from the base class, and every
 * subscription here is registered through addDisposable.
 */
class ClassDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val prefs: PreferenceStore,
    private val bookingService: BookingRepository,
    private val brandService: ClassCatalogRepository,
    private val studiosService: StudioRepository,
    private val authService: AuthService,
    internal val errorHandler: ErrorMessageProvider,
    private val communicationBusProvider: CommunicationBus,
    private val eventTracker: AnalyticsTracker
) : classdetail.ClassDetailViewModel(schedulersProvider) {

    /**
     * Assigned only in loadClassDetail; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the Logout branch checks isInitialized
     * first.
     */
    private lateinit var studioId: String

    /** Open to the error handlers of this screen. */
    public override fun emitAction(action: NavigationAction) = super.emitAction(action)
    /**
     * Null until loadClassDetail runs, then the instructor's id, or an empty string when the class
     * has none.
     */
    private var instructorId: String? = null
    private var bookingFlowActive = false
    /**
     * Never reset, so loadBooking calls from Retry or the bus Loading event do not reopen spot
     * selection.
     */
    private var layoutShown = false

    /**
     * Bus events are applied from construction on; any that arrive before a class is loaded find
     * nothing to act on.
     */
    init {
        subscribeToCommunicationBus()
    }

    override fun handleEvent(event: ClassDetailEvent) {
        // The base class handles the event first. In the cases below, Close toggles the instructor
        // favorite, Refresh opens instructor detail, Reload toggles the studio favorite and Retry
        // refetches by schedule id.
        super.handleEvent(event)
        when (event) {
            is ClassDetailEvent.Close -> toggleInstructorFavorite()
            is ClassDetailEvent.Retry -> loadBooking(event.scheduleId)
            is ClassDetailEvent.Refresh -> openInstructorDetail()
            is ClassDetailEvent.Reload -> toggleStudioFavorite()
            is ClassDetailEvent.ShowClassDetails -> {
                val classDetails = event.data
                // Loads only when the passed detail differs (by equals) from the one shown, or
                // when none is shown yet. With null data the test always passes: state holding
                // class A and data null gives A != null, which is true, so it goes on to
                // loadBooking.
                if (state.classDetails != classDetails || state.classDetails == null) {
                    // A supplied DTO is shown without a network call; otherwise scheduleId must be
                    // set, because !! throws on null.
                    if (classDetails != null) loadClassDetail(classDetails)
                    else loadBooking(event.scheduleId!!)
                }
                // Read by loadBooking's success callback to decide whether to open spot selection.
                bookingFlowActive = event.shouldOpenSpotSelection
            }
            is ClassDetailEvent.ShowClassLayout -> showClassLayoutForEvent(event)
            is ClassDetailEvent.Load -> state.classDetails?.studio?.let { studio ->
                emitAction(NavigationAction.Navigate2("studio_beldania", studio.id))
            }
            is ClassDetailEvent.Back -> {
                // With a stored studio, Back enters the auth flow, using the referral splash when
                // that preference is on. It carries this class and isBookingFlow, and both !!
                // calls need loaded class details.
                if (authService.hasStoredStudio()) {
                    val dest = if (prefs.isMobileReferralEnabled) "referral_splash"
                    else "auth"
                    val params = NavigationParams(
                        destination = AuthFlowDestination.PREVIOUS,
                        studio = state.classDetails!!.studio,
                        classId = state.classDetails!!.id,
                        isBookingFlow = true
                    )
                    emitAction(NavigationAction.Navigate2(dest, params))
                } else {
                    // scheduleEntry is set only by loadBookingStatus and the bus branches, so
                    // before either has run this branch does nothing.
                    state.scheduleEntry?.let {
                        eventTracker.logEvent(state.footerState.fromNavState(it.fromScheduleEntry("Class Detail Screen")))
                        val params = it.toRequestParams()
                        emitAction(NavigationAction.Navigate2("booking_confirmation", params))
                    }
                }
            }
        }
    }

    private fun showClassLayoutForEvent(event: ClassDetailEvent.ShowClassLayout) {
        state.classDetails?.let { details ->
            showClassLayout(event.seatId, event.bookingId, event.room, details)
        }
    }

    /**
     * Returns quietly when no class is loaded. A loaded class without an instructor makes
     * requireNotNull throw IllegalArgumentException, and one without a studio throws
     * NullPointerException. The navigation argument pairs the instructor id (an empty string when
     * it is null) with the studio id.
     */
    private fun openInstructorDetail() {
        val classDetail = state.classDetails ?: return
        val instructor = requireNotNull(classDetail.instructor)
        val studio = classDetail.studio!!
        val eventSession = classDetail.fromClassDetail()
        val eventStudio = studio.fromStudioDto()
        val  eventInstructor = instructor.fromInstructorDto()
        eventTracker.logEvent(ViewInstructor(eventStudio, eventInstructor, eventSession))
        emitAction(
            NavigationAction.Navigate2(
                "instructor_detail",
                (instructor.id ?: "") to studio.id
            )
        )
    }

    /**
     * doOnSubscribe sits before observeOnSingle, so the footer resets to Default as soon as the
     * request is subscribed. It stays Default if the request fails.
     */
    private fun loadBookingStatus(studioId: String, scheduleId: String) {
        addDisposable(
            bookingService.fetchBookingForSchedule(studioId, scheduleId)
                .doOnSubscribe { state = state.copy(footerState = FooterState.Default) }
                .observeOnSingle(schedulers)
                .subscribe({
                    // The booking wins over classBookingInfo for both status and entry, and at
                    // least one must be present or !! throws. For example, no booking plus a
                    // classBookingInfo status of UNBOOKED with free spots gives FooterState.Book.
                    val status = it.booking?.status ?: it.classBookingInfo!!.status
                    val entry = it.booking?.scheduleEntry ?: it.classBookingInfo!!.scheduleEntry
                    state = state.copy(
                        booking = it.booking,
                        footerState = resolveBookingAction(status, entry),
                        scheduleEntry = entry
                    )
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error fetching booking for schedule id :$scheduleId"
                    )
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                })
        )
    }

    /**
     * Failures are only logged and leave instructorFavoriteState unchanged.
     */
    private fun loadInstructorFavoriteState(instructorId: String) {
        addDisposable(
            brandService.isFavorite(instructorId)
                .observeOnSingle(schedulers)
                .subscribe({
                    val name = state.classDetails?.instructor?.name ?: ""
                    state = state.copy(
                        instructorFavoriteState = FavoriteState(instructorId, name, it)
                    )
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error fetching instructor favorite state for instructor id :$instructorId"
                    )
                })
        )
    }

    /**
     * A response without reviewData sets instructorReviewDataModel to null.
     */
    private fun loadInstructorDetail(instructorId: String) {
        addDisposable(
            brandService.getInstructorDetail(instructorId)
                .observeOnSingle(schedulers)
                .subscribe({
                    state = state.copy(
                        instructorReviewDataModel = it.reviewData?.toReviewDataModel(instructorId)
                    )
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error fetching instructor detail for instructor id :$instructorId"
                    )
                })
        )
    }

    private fun loadStudioFavoriteState() {
        addDisposable(
            studiosService.isFavoriteStudio(studioId)
                .observeOnSingle(schedulers)
                .subscribe({
                    // studioId is lateinit and set in loadClassDetail, which must run before this;
                    // logout skips this call until details have been loaded.
                    val name = state.classDetails?.studio?.name ?: ""
                    state = state.copy(
                        studioFavoriteState = FavoriteState(studioId, name, it)
                    )
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error fetching studio favorite state for studio id :$studioId"
                    )
                })
        )
    }

    /**
     * Fetches with the studio selected in authService, not the class's own studio. isLoading is
     * cleared only by loadClassDetail on success.
     */
    @SuppressLint("CheckResult")
    private fun loadBooking(scheduleId: String) {
        addDisposable(
            bookingService.fetchBookingForSchedule(authService.getSelectedStudioId(), scheduleId)
                .observeOnSingle(schedulers)
                .doOnSubscribe { state = state.copy(isLoading = true, errorMessage = null) }
                .subscribe({
                    // Prefers classBookingInfo's entry over the booking's, the reverse of
                    // loadBookingStatus; if neither has an entry, !! throws.
                    val classDetails = (it.classBookingInfo?.scheduleEntry ?: it.booking?.scheduleEntry)!!.toClassDetail()
                    // Spot selection opens at most once when the screen was entered from the booking flow
                    if (bookingFlowActive && !layoutShown) {
                        // When the flow is active, the response must carry a booking with a seat
                        // id, plus a room, or the !! calls throw.
                        showClassLayout(
                            it.booking!!.seatId!!, it.booking!!.id,
                            it.room!!, classDetails
                        )
                        layoutShown = true
                    }
                    loadClassDetail(classDetails)
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error fetching booking for schedule id :$scheduleId"
                    )
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                })
        )
    }

    /**
     * Wraps the class, room, booked seat id and booking id in a SpotSelectionDto whose third
     * argument is fixed to true.
     */
    private fun showClassLayout(
        seatId: String,
        bookingId: String,
        room: Room,
        classDetail: ClassDetailDto
    ) {
        emitAction(
            NavigationAction.Navigate2(
                "class_layout",
                SpotSelectionDto(classDetail, room, true, bookedSeatId = seatId, bookingId = bookingId)
            )
        )
    }

    private fun subscribeToCommunicationBus() {
        addDisposable(
            communicationBusProvider.getResults().observeOnObservable(schedulers)
                .subscribe({ data ->
                    when {
                        // Only updates for the entry currently displayed are applied; other
                        // bookings broadcast on the bus are ignored. A cancelled one (a cancel's
                        // update) is too: the cancel's RemoveBooking has made the class bookable.
                        data is UiEvent.BookingUpdate
                                && data.booking.scheduleEntry.id == state.scheduleEntry?.id
                                && data.booking.status != BookingStatus.CANCELLATION_REFUND
                                && data.booking.status != BookingStatus.CANCELLATION_NO_REFUND ->
                            state = state.copy(
                                booking = data.booking,
                                footerState = resolveBookingAction(data.booking.status, data.booking.scheduleEntry),
                                scheduleEntry = data.booking.scheduleEntry
                            )
                        // A removal is applied only when it is for the entry currently displayed;
                        // removals of other bookings are ignored.
                        data is UiEvent.RemoveBooking
                                && data.scheduleEntry.id == state.scheduleEntry?.id ->
                            state = state.copy(
                                footerState = resolveBookingAction(
                                    BookingStatus.UNBOOKED,
                                    data.scheduleEntry
                                ),
                                scheduleEntry = data.scheduleEntry
                            )
                        // Reloads only the favorites whose ids loadClassDetail has already set; an
                        // empty instructorId still passes the null check and is queried.
                        data is UiEvent.Logout -> {
                            if (::studioId.isInitialized) loadStudioFavoriteState()
                            if (instructorId != null) loadInstructorFavoriteState(instructorId!!)
                        }
                        // Passes the loaded detail's id to loadBooking as the schedule id.
                        data is UiEvent.Loading -> state.classDetails?.id?.let {
                            loadBooking(it)
                        }
                    }
                }, {
                    // Errors are only logged. Under RxJava's contract an error ends the
                    // Observable, so later bus events no longer arrive.
                    logErrorWithCause("ClassDetailViewModel", it, "Error observing communication bus")
                })
        )
    }

    /**
     * Optimistic toggle: doOnSubscribe flips isFavorite and marks the request in progress. Success
     * logs the new value and clears the flag, while failure shows an error and restores the old
     * value. For example, false becomes true at once and returns to false on error.
     */
    private fun toggleInstructorFavorite() {
        val classDetail = state.classDetails ?: return
        val instructor = classDetail.instructor ?: return
        val id = instructor.id ?: return
        // Captured before subscribing, so the service gets the pre-flip value and both callbacks
        // work from it rather than from the flipped state.
        val isFavorite = state.instructorFavoriteState.isFavorite
        addDisposable(
            brandService.toggleInstructorFavorite(id, instructor.name, isFavorite)
                .observeOnCompletable(schedulers)
                .doOnSubscribe {
                    state = state.copy(
                        instructorFavoriteState = state.instructorFavoriteState.copy(
                            isFavorite = !isFavorite, isRequestInProgress = true
                        )
                    )
                }
                .subscribe({
                    eventTracker.logEvent(
                        FavoriteInstructorToggle(
                            instructor.fromInstructorDto(),
                            "Class Detail Screen", !isFavorite
                        )
                    )
                    state = state.copy(
                        instructorFavoriteState = state.instructorFavoriteState.copy(
                            isRequestInProgress = false
                        )
                    )
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error toggling favorite status for instructor ${instructorId}"
                    )
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                    state = state.copy(
                        instructorFavoriteState = state.instructorFavoriteState.copy(
                            isFavorite = isFavorite, isRequestInProgress = false
                        )
                    )
                })
        )
    }

    /**
     * Uses the same optimistic pattern as toggleInstructorFavorite; a loaded class without a
     * studio makes !! throw.
     */
    private fun toggleStudioFavorite() {
        val classDetail = state.classDetails ?: return
        val studio = classDetail.studio!!
        val isFavorite = state.studioFavoriteState.isFavorite
        addDisposable(
            studiosService.setStudioFavorite(studio.id, studio.name, isFavorite)
                .observeOnCompletable(schedulers)
                .doOnSubscribe {
                    state = state.copy(
                        studioFavoriteState = state.studioFavoriteState.copy(
                            isFavorite = !isFavorite, isRequestInProgress = true
                        )
                    )
                }
                .subscribe({
                    eventTracker.logEvent(
                        FavoriteStudioToggle(
                            studio.fromStudioDto(),
                            "Class Detail Screen", !isFavorite
                        )
                    )
                    state = state.copy(
                        studioFavoriteState = state.studioFavoriteState.copy(
                            isRequestInProgress = false
                        )
                    )
                }, {
                    logErrorWithCause(
                        "ClassDetailViewModel",
                        it, "Error toggling favorite status for studio ${studio.id}"
                    )
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                    state = state.copy(
                        studioFavoriteState = state.studioFavoriteState.copy(
                            isFavorite = isFavorite, isRequestInProgress = false
                        )
                    )
                })
        )
    }

    /**
     * The three loads below start at once and may finish in any order, but each copies a different
     * field of the latest state.
     */
    private fun loadClassDetail(classDetail: ClassDetailDto) {
        state = state.copy(classDetails = classDetail, isLoading = false,
            isLoggedIn = authService.isLoggedIn(),
            showDateAboveTime = brandService.getBrand().isPilatesClubRegional())
        // Must come before loadStudioFavoriteState, which reads the lateinit studioId.
        studioId = classDetail.studio!!.id
        loadStudioFavoriteState()
        instructorId = classDetail.instructor?.id ?: ""
        loadInstructorFavoriteState(instructorId!!)
        loadInstructorDetail(instructorId!!)
        if (!authService.hasStoredStudio()) {
            loadBookingStatus(classDetail.studio!!.id, classDetail.id)
        } else {
            // For example, isFull false with freeSpots 3 gives Book(3, isClassSizeAllowed(3)). A
            // full class with a wait list whose waitListUntil has not passed gives Waitlist, and
            // anything else gives Full.
            val action = when {
                !classDetail.isFull -> FooterState.Book(
                    classDetail.freeSpots,
                    brandService.getBrand().isClassSizeAllowed(classDetail.freeSpots)
                )
                classDetail.hasWaitList && !classDetail.waitListUntil.date.isBeforeNow -> FooterState.Waitlist
                else -> FooterState.Full
            }
            state = state.copy(
                isLoading = false,
                footerState = action
            )
        }
    }

    /**
     * Called by loadBookingStatus and the bus branches. Any status not listed, such as either
     * cancellation status, gives Cancelled.
     */
    fun resolveBookingAction(
        bookingStatus: BookingStatus,
        scheduleEntry: ScheduleEntry
    ): FooterState {
        val cutoffTime = scheduleEntry.resolveCutoffTime()
        return when (bookingStatus) {
            BookingStatus.BOOKED -> FooterState.Hidden
            BookingStatus.COMPLETED -> FooterState.Spinner
            // Follows the same rule as the footer in loadClassDetail, but the waitlist cutoff
            // comes from resolveCutoffTime.
            BookingStatus.UNBOOKED -> when {
                !scheduleEntry.isFull -> FooterState.Book(
                    scheduleEntry.freeSpots,
                    brandService.getBrand().isClassSizeAllowed(scheduleEntry.freeSpots)
                )
                scheduleEntry.hasWaitlist && !cutoffTime.isBeforeNow -> FooterState.Waitlist
                else -> FooterState.Full
            }
            // Book is offered only after the cutoff has passed and spots are free; for example, a
            // passed cutoff with freeSpots 2 gives Book(2, ...).
            BookingStatus.WAITLISTED -> when {
                cutoffTime.isBeforeNow && !scheduleEntry.isFull -> FooterState.Book(
                    scheduleEntry.freeSpots,
                    brandService.getBrand().isClassSizeAllowed(scheduleEntry.freeSpots)
                )
                else -> FooterState.Unavailable
            }
            BookingStatus.CLUB_CANCELED -> FooterState.Closed
            else -> FooterState.Cancelled
        }
    }

    companion object {
    }
}

private const val TAG = "ClassDetailViewModel"

/**
 * Logs the error, emits a ShowError built with getDetailedErrorMessage(p1, false), then writes
 * FooterState.Cancelled into the view model's state.
 */
private class BookingStateErrorHandler(
    private val scheduleEntryId: String,
    private val viewModel: ClassDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error fetching booking state for scheduleEntryId $scheduleEntryId"
        )
        NavigationAction.ShowError(viewModel.errorHandler.getDetailedErrorMessage(p1, false))
            .let {
                viewModel.emitAction(it)
                viewModel.state =
                    viewModel.state.copy(
                        footerState = FooterState.Cancelled
                    )
            }
    }
}

/**
 * Emits nothing; instead it clears isLoading and stores the detailed message in errorMessage.
 */
private class ClassDataErrorHandler(
    private val scheduleId: String,
    private val viewModel: ClassDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error loading class data for schedule id $scheduleId"
        )
        viewModel.state =
            viewModel.state.copy(
                isLoading = false,
                errorMessage = viewModel.errorHandler.getDetailedErrorMessage(p1, false)
            )
    }
}

private object BookingUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(TAG, p1, "Error receiving booking update")
    }
}

/**
 * After emitting the error, it restores the given isFavorite and clears isRequestInProgress, as
 * toggleStudioFavorite's failure path does.
 */
private class StudioFavoriteErrorHandler(
    private val dto: ClassDetailDto,
    private val viewModel: ClassDetailViewModel,
    private val isFavorite: Boolean
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error toggling studio favorite status for studio id ${dto.studio.id}"
        )
        NavigationAction.ShowError(
            viewModel.errorHandler.getDetailedErrorMessage(p1, isFavorite)
        ).run {
            viewModel.emitAction(this)
            viewModel.state =
                viewModel.state.copy(
                    studioFavoriteState = viewModel.state.studioFavoriteState.copy(
                        isRequestInProgress = false,
                        isFavorite = isFavorite
                    )
            )
        }
    }
}

private class FavoriteInstructorErrorHandler(
    private val instructorId: String
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error fetching instructor favorite state for instructor $instructorId"
        )
    }
}

private class InstructorErrorHandler(
    private val instructorId: String
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error fetching instructor $instructorId"
        )
    }
}

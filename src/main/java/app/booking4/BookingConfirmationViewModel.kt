/*
 * Drives a booking confirmation screen: a CheckBooking event stores the class, location and origin
 * codes, then runs one of three loaders (findMatchingBooking, bookClass or loadSessionBooking),
 * chosen from resourceId and isBooked. Each loader fetches remote data, works out a BookingAction
 * and stores it in state.actionType together with the schedule entry or session DTO. A later Reset
 * event hands that stored action to handleStateAction, which books, cancels, joins or leaves a
 * waitlist, or navigates, and logs analytics around each request. CheckBooking must therefore come
 * before Reset, because the request helpers read classCode, bookingCode and origin and the
 * tracking builders throw until a loader has filled state.
 */
package app.booking4

import android.annotation.SuppressLint
import analytics.events.AnalyticsTracker
import analytics.events.BookParams
import analytics.events.BookTapError
import analytics.events.BookingFailure
import analytics.events.BookingSuccessEvent
import analytics.events.CancellationFailureEvent
import analytics.events.CancellationSuccessEvent
import analytics.events.ConfirmBookingTapEvent
import analytics.events.ConfirmCancellationEvent
import analytics.events.ConfirmWaitlist
import analytics.events.RemoveFromWaitlistConfirmEvent
import analytics.events.RemoveWaitlistFailure
import analytics.events.MetricsToggleEvent
import analytics.events.RemoveWaitlistSuccess
import analytics.events.WaitlistFailure
import analytics.events.WaitlistSuccess
import analytics.events.fromBookingResponse
import analytics.events.fromEntryNamed
import analytics.events.fromScheduleEntry
import app.booking2.BookingAction
import app.booking2.BookingViewModel
import app.booking2.ScreenAction
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.PackageRepository
import app.booking3.ProfileRepository
import app.classes.mapping.toClassDetail
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions2.hasActivePurchase
import app.extensions3.RxZipHelper
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.UserProfileEntity
import app.studio.detail.toStudioDto
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.ClassBookingInfo
import com.cyvator.api.entities.response.ClassBookingInfoCode
import com.cyvator.api.entities.response.PurchasesResponse
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.ServiceDuration
import com.cyvator.api.entities.response.SessionBookingInfo
import com.cyvator.api.entities.response.SessionBookingStatus
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.booking.entities.toCheckedSessionBooking
import com.cyvator.core.booking.entities.toSessionBooking
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.purchase.entities.PackagesScreenParams
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import studios.getMaxSlots
import studios.isCycleBar
import studios.isNotCycleOrStride

/**
 * Shares schedulers, state, updateState, emitAction and addDisposable with BookingViewModel. The
 * repositories hold no data here. The mutable fields below are the only per-screen memory besides
 * state.
 */
class BookingConfirmationViewModel(
    schedulersProvider: SchedulersProvider,
    internal val brandService: ClassCatalogRepository,
    internal val authService: AuthService,
    internal val bookingService: BookingRepository,
    private val packagesService: PackageRepository,
    private val userService: ProfileRepository,
    internal val communicationBus: CommunicationBus,
    internal val errorHandler: ErrorMessageProvider,
    internal val eventTracker: AnalyticsTracker
) : BookingViewModel(schedulersProvider) {

    /**
     * Set only in stateForClassBooking, to 3 when the booking response carries a room and to 1
     * otherwise. Callers outside this class can read it but not write it.
     */
    var roomStatus = 0
        private set
    /**
     * Latest user profile. loadSessionBooking sets it, and applyUserChoice replaces it with its
     * edited copy. While it is null, applyUserChoice does nothing.
     */
    var lastState: UserProfileEntity? = null
    /**
     * classCode holds params.sessionTypeId, bookingCode holds params.locationId and origin holds
     * the referring screen, all copied in handleEvent. Every booking and cancel call passes
     * bookingCode, and origin is attached to every analytics payload.
     */
    internal var classCode: String = ""
    internal var bookingCode: String = ""
    internal var origin: String = ""
    private var pendingSessionId: String? = null

    /** Open to the request handlers of this screen. */
    public override fun emitAction(action: NavigationAction) = super.emitAction(action)

    /**
     * Maps an existing booking to the next action. purchasesResponse does not affect the result.
     */
    private fun stateForBooking(
        booking: Booking,
        bookingResponse: BookingResponse,
        purchasesResponse: PurchasesResponse
    ): BookingAction {
        return when (booking.status) {
            // Booked: offer cancellation. The penalty flag comes from isPast, so a free-cancel
            // deadline that has already passed marks the cancel as penalised.
            BookingStatus.BOOKED -> BookingAction.Cancel(
                booking.id,
                isPast(
                    booking.scheduleEntry.freeCancelUntil,
                    booking.scheduleEntry.startsAt
                ),
                brandService.getBrand().getMaxSlots()
            )
            // Waitlisted: if the class has a waitlist and free places again, offer to book from
            // the waitlist. Otherwise the only action is leaving the waitlist.
            BookingStatus.WAITLISTED -> {
                val classInfo: ScheduleEntry? = booking.scheduleEntry
                // The first constructor argument is the spot-booking flag, taken from whether the
                // response carries a room. handleStateAction uses it to choose spot selection over
                // a direct booking.
                if (classInfo != null && classInfo.hasWaitlist && !booking.scheduleEntry.isFull) {
                    BookingAction.BookFromWaitlist(
                        bookingResponse.room != null,
                        booking.id,
                        booking.scheduleEntry,
                        booking.room
                    )
                } else {
                    // Any status other than BOOKED or WAITLISTED falls to Reload below.
                    BookingAction.LeaveWaitlist(booking.id)
                }
            }
            else -> BookingAction.Reload
        }
    }

    /**
     * Maps class-level booking info to an action when the user has no booking yet. Explicit info
     * codes win, and only the remaining codes look at canBook and fullness.
     */
    private fun stateForClassBooking(
        classBookingInfo: ClassBookingInfo,
        bookingResponse: BookingResponse,
        purchasesResponse: PurchasesResponse
    ): BookingAction {
        val room = bookingResponse.room
        val isFull = classBookingInfo.scheduleEntry.isFull
        // One params object serves all credit-screen actions below. Its last argument is true only
        // when the class is full and has a waitlist.
        val entryParams = PackagesScreenParams(
            bookingResponse.studio.toStudioDto(),
            classBookingInfo.scheduleEntry.id,
            null,
            isFull && classBookingInfo.scheduleEntry.hasWaitlist
        )
        val message = bookingResponse.classBookingInfo?.message

        // Side effect on the public roomStatus field, written before the action is chosen,
        // whatever code comes back.
        roomStatus = if (room != null) 3 else 1

        // The VIP codes and CREDITS lead to the credit screen in handleStateAction. LATE yields
        // Retry, which handleStateAction treats as going back.
        return when (classBookingInfo.code) {
            ClassBookingInfoCode.VIP_EARLY ->
                BookingAction.VipEarly(entryParams, message)
            ClassBookingInfoCode.VIP_EARLY_CREDITS ->
                BookingAction.VipEarlyCredits(entryParams, message)
            ClassBookingInfoCode.VIP_EARLY_WAITLIST ->
                BookingAction.VipEarlyWaitList(entryParams, message)
            ClassBookingInfoCode.VIP_EARLY_CREDITS_WAITLIST ->
                BookingAction.VipEarlyCreditsWaitList(entryParams, message)
            ClassBookingInfoCode.CREDITS ->
                BookingAction.PurchasePackages(entryParams)
            ClassBookingInfoCode.LATE -> BookingAction.Retry
            else -> when {
                classBookingInfo.canBook && !isFull ->
                    BookingAction.Book(room != null, classBookingInfo.scheduleEntry, room)
                isFull && classBookingInfo.scheduleEntry.hasWaitlist -> BookingAction.Idle
                isFull -> BookingAction.Dismiss
                else -> BookingAction.Reload
            }
        }
    }

    /**
     * An existing booking takes precedence over class info. A response with neither gives Reload.
     */
    fun resolveBookingState(
        bookingResponse: BookingResponse,
        purchasesResponse: PurchasesResponse
    ): BookingAction {
        val classInfo = bookingResponse.classBookingInfo
        val booking = bookingResponse.booking
        return when {
            booking != null -> stateForBooking(booking, bookingResponse, purchasesResponse)
            classInfo != null -> stateForClassBooking(classInfo, bookingResponse, purchasesResponse)
            else -> BookingAction.Reload
        }
    }

    /**
     * Flips the metrics setting optimistically. State and lastState change before the server
     * confirms, and the outcome of the request only clears or handles requestOngoing.
     */
    @SuppressLint("CheckResult")
    private fun applyUserChoice(hideMetrics: Boolean) {
        // Needs a loaded profile and a real change, so a repeated toggle to the same value sends
        // no request and logs no event.
        val currentAccount = lastState ?: return
        if (state.hideMetrics == hideMetrics) return

        // The event records whether metrics are shown, which is the inverse of hideMetrics.
        eventTracker.logEvent(MetricsToggleEvent(!hideMetrics))
        updateState(state.copy(requestOngoing = true, hideMetrics = hideMetrics))

        val updated = currentAccount.copy(hideMetrics = hideMetrics)
        lastState = updated

        // The subscription is not added to the disposables. ToggleMetricsErrorHandler receives the
        // requested value and this view model.
        userService.updateProfile(updated)
            .observeOnSingle(schedulers)
            .subscribe(
                { updateState(state.copy(requestOngoing = false)) },
                ToggleMetricsErrorHandler(hideMetrics, this)
            )
    }

    /**
     * Logs BookTapError for actions that end in an error, a credit screen, a phone call or leaving
     * the screen. Book, BookFromWaitlist, Cancel, Idle, LeaveWaitlist and both waitlist VIP codes
     * log nothing here. Only loadSessionBooking calls it, right after storing the action.
     */
    internal fun emitStateEvent(action: BookingAction, response: BookingResponse) {
        val tracked = action is BookingAction.CallStudio ||
            action is BookingAction.ExpiredCredits ||
            action == BookingAction.Dismiss ||
            action == BookingAction.Retry ||
            action == BookingAction.Reload ||
            action is BookingAction.PurchasePackages ||
            action is BookingAction.SessionBookingError ||
            action is BookingAction.VipEarly ||
            action is BookingAction.VipEarlyCredits
        val skipped = action is BookingAction.VipEarlyWaitList
        if (tracked && !skipped) {
            eventTracker.logEvent(BookTapError(response.fromBookingResponse(origin)))
        }
    }

    /**
     * Used for BookFromWaitlist. The sessionId passed to cancelBooking is the waitlist booking id.
     * makeBooking runs only if the cancel succeeds, so a failed cancel reaches onFailure without
     * any booking attempt.
     */
    private fun bookSession(
        sessionId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // cancel the existing booking, then create a new one
        val call = bookingService.cancelBooking(bookingCode, sessionId, false)
            .flatMap { bookingService.makeBooking(bookingCode, classCode, BookingRequest(false)) }
        // Same handlers as a plain booking, so success and failure are reported as booking events
        // rather than cancellation events.
        handleBookingRequest(call, onSuccess, onFailure)
    }

    /**
     * Class cancellation: logs the confirm tap, then cancels through the shared cancel path with
     * waitlistBooking false. Success and failure each log their own event.
     */
    private fun confirmCancel(sessionId: String, penalty: Boolean) {
        eventTracker.logEvent(ConfirmCancellationEvent(buildClassTracking()))
        bookSessionWithCallbacks(
            sessionId,
            penalty,
            waitlistBooking = false,
            onSuccess = { eventTracker.logEvent(CancellationSuccessEvent(buildClassTracking())) },
            onError = { eventTracker.logEvent(CancellationFailureEvent(buildClassTracking())) }
        )
    }

    /**
     * Cancels a private-session booking. The spinner flag is set on subscribe. Success navigates
     * back without clearing it, and failure clears it after showing a retry message.
     * buildSessionTracking throws unless state.sessionClassDto was filled earlier.
     */
    @SuppressLint("CheckResult")
    private fun cancelSessionBooking(action: BookingAction.CancelSession) {
        eventTracker.logEvent(ConfirmCancellationEvent(buildSessionTracking()))
        bookingService.cancelSessionBooking(bookingCode, action.bookingId, action.penalty)
            .observeOnCompletable(schedulers)
            .doOnSubscribe { updateState(state.copy(requestOngoing = true)) }
            .subscribe({
                eventTracker.logEvent(CancellationSuccessEvent(buildSessionTracking()))
                emitAction(NavigationAction.Back())
            }, {
                eventTracker.logEvent(CancellationFailureEvent(buildSessionTracking()))
                logErrorWithCause("BookingConfirmationViewModel", it, "Error cancelling session booking")
                emitAction(
                    NavigationAction.ShowError(
                        errorHandler.getRetryErrorMessage(it, false)
                    )
                )
                updateState(state.copy(requestOngoing = false))
            })
    }

    /**
     * The brand's getMaxSlots() value, which isPast subtracts as a number of hours.
     */
    val timeZoneOffset: Int
        get() = brandService.getBrand().getMaxSlots()

    /**
     * Class flow. It zips the booking for the schedule (context is the location code), the first
     * profile emission and the purchases, using the io scheduler passed to RxZipHelper. It then
     * either stores an action or redirects to a studio switch. Errors go to
     * CheckBookingErrorHandler with the class id.
     */
    private fun loadSessionBooking(classId: String, context: String) {
        val bookingStream = RxZipHelper.zip3(
            bookingService.fetchBookingForSchedule(context, classId),
            userService.fetchProfile().firstOrError(),
            packagesService.fetchPurchases(),
            schedulers.ioScheduler
        )
            .observeOnSingle(schedulers)
        val disposable = bookingStream
            .doOnSubscribe { updateState(state.copy(requestOngoing = true)) }
            .subscribe({ (firstResult, account, purchases) ->
                lastState = account
                val classBookingInfo = firstResult.classBookingInfo
                val booking = firstResult.booking
                // prefer the class info entry, fall back to the booked entry
                val scheduleEntry = classBookingInfo?.scheduleEntry ?: booking!!.scheduleEntry
                // && binds tighter than ||, so this reads (class info in a booking group) OR (an
                // existing booking). Only in that case does the screen get an action. Otherwise
                // the class belongs to another studio's flow.
                if (classBookingInfo != null && classBookingInfo.isInBookingGroup || booking != null) {
                    val actionState = resolveBookingState(firstResult, purchases)
                    updateState(
                        state.copy(
                            booking = firstResult.booking,
                            actionType = actionState,
                            requestOngoing = false,
                            isLeaderBoardEnabled = brandService.getBrand().isNotCycleOrStride(),
                            hideMetrics = account.hideMetrics,
                            isWindowCancellationType = brandService.getBrand().isCycleBar(),
                            scheduleEntry = scheduleEntry
                        )
                    )
                    emitStateEvent(actionState, firstResult)
                } else {
                    // Class info outside the booking group: navigate to the studio switch, from
                    // the selected studio to the class's location, carrying the class id and
                    // origin.
                    if (classBookingInfo != null) {
                        val destination = classBookingInfo.scheduleEntry.location.toStudioDto()
                        val params = StudioSwitchDto(
                            authService.getSelectedStudioOrDefault().toStudioDto(),
                            destination,
                            classId,
                            true,
                            referringScreen = origin
                        )
                        emitAction(NavigationAction.Navigate("studio_switch", params))
                    } else {
                        // Reached only when the response has neither class info nor a booking.
                        throw IllegalArgumentException("Required value was null.")
                    }
                }
            }, CheckBookingErrorHandler(classId, this))
        // Tracked, so it is disposed together with the view model's other subscriptions.
        addDisposable(disposable)
    }

    /**
     * Session flow for an unbooked resource. It zips purchases with the session status check, then
     * either redirects to a studio switch or stores the resolved action and the session DTO that
     * buildSessionTracking needs later.
     */
    private fun bookClass(params: BookingRequestParams) {
        val call = RxZipHelper.zip2(
            packagesService.fetchPurchases(),
            bookingService.checkSessionBookingStatus(params),
            schedulers.ioScheduler
        )
            .observeOnSingle(schedulers)
        // A studio switch is required when the session's location differs from the selected studio
        // and cross-club booking is not explicitly true. A null allowCrossClubBooking counts as
        // not allowed.
        val disposable = call
            .doOnSubscribe { updateState(state.copy(requestOngoing = true)) }
            .subscribe({ (purchases, response) ->
                if (response.location.id != authService.getSelectedStudioId() && response.serviceType.allowCrossClubBooking != true) {
                    val destination = response.location.toStudioDto()
                    val studioParams = StudioSwitchDto(
                        authService.getSelectedStudioOrDefault().toStudioDto(),
                        destination,
                        classCode,
                        true,
                        referringScreen = origin
                    )
                    emitAction(NavigationAction.Navigate("studio_switch", studioParams))
                } else {
                    // Purchases are passed along, so a package requirement can be skipped when the
                    // user already has an active purchase.
                    val actionState = resolveSessionBookingState(
                        response.bookingInfo,
                        response.duration,
                        params,
                        response.location,
                        purchases
                    )
                    updateState(
                        state.copy(
                            actionType = actionState,
                            requestOngoing = false,
                            isLeaderBoardEnabled = brandService.getBrand().isNotCycleOrStride(),
                            isWindowCancellationType = brandService.getBrand().isCycleBar(),
                            sessionClassDto = response.toCheckedSessionBooking()
                        )
                    )
                }
            }, {
                logErrorWithCause("BookingConfirmationViewModel", it, "Error checking session booking status")
                updateState(
                    state.copy(
                        error = errorHandler.getRetryErrorMessage(it, false),
                        actionType = BookingAction.Reload,
                        requestOngoing = false
                    )
                )
            })
        // Any failure of either call lands in the error lambda above and leaves Reload as the
        // action, with a retry message in state.
        addDisposable(disposable)
    }

    /**
     * Session flow for a resource the caller marks as booked. It looks for the user's BOOKED
     * booking with the same location, instructor id equal to sessionTypeId, duration id equal to
     * resourceId and the same start time. A match becomes CancelSession, and no match becomes
     * Reload.
     */
    private fun findMatchingBooking(params: BookingRequestParams) {
        val remoteCheck = bookingService.loadBookings(listOf(BookingStatus.BOOKED), false)
            .map { bookings ->
                val match = bookings.firstOrNull {
                    // All four fields must be equal. A null instructor or null dateTime can only
                    // match a null on the other side.
                    it.location.id == params.locationId &&
                        it.instructor?.id == params.sessionTypeId &&
                        it.durationId == params.resourceId &&
                        it.startsAt == params.dateTime?.date
                }
                // Runs inside map, before observeOnSingle. sessionClassDto is set only for a
                // PrivateBooking match and is cleared to null otherwise.
                updateState(state.copy(sessionClassDto = (match as? BookingDto.PrivateBooking)?.toSessionBooking()))
                // The penalty flag follows the same isPast rule as class cancellations.
                if (match != null) {
                    BookingAction.CancelSession(
                        match.bookingId,
                        isPast(
                            match.freeCancelUntil,
                            match.startsAt
                        ),
                        brandService.getBrand().getMaxSlots()
                    )
                } else {
                    BookingAction.Reload
                }
            }
            .observeOnSingle(schedulers)
        val disposable = remoteCheck
            .doOnSubscribe { updateState(state.copy(requestOngoing = true)) }
            .subscribe({
                updateState(
                    state.copy(
                        actionType = it,
                        requestOngoing = false,
                        isLeaderBoardEnabled = brandService.getBrand().isNotCycleOrStride(),
                        isWindowCancellationType = brandService.getBrand().isCycleBar()
                    )
                )
            }, {
                logErrorWithCause("BookingConfirmationViewModel", it, "Error checking session to cancel booking")
                updateState(
                    state.copy(
                        error = errorHandler.getRetryErrorMessage(it, false),
                        actionType = BookingAction.Reload,
                        requestOngoing = false
                    )
                )
            })
        addDisposable(disposable)
    }

    /**
     * Every credit-related action opens the same credit screen with its own params.
     */
    private fun openCreditScreen(params: PackagesScreenParams) {
        emitAction(NavigationAction.Navigate("credit_screen", params))
    }

    private fun openSpotSelection(params: SpotSelectionDto) {
        emitAction(NavigationAction.Navigate("spot_selection", params))
    }

    /**
     * Order matters. A package is demanded only when none is active. A user who needs a package
     * but already has an active purchase falls through to the booked, error and canBook checks.
     */
    internal fun resolveSessionBookingState(
        bookingInfo: SessionBookingInfo,
        serviceDuration: ServiceDuration,
        requestParams: BookingRequestParams,
        studio: Studio,
        purchasesResponse: PurchasesResponse
    ): BookingAction {

        return when {
            // Purchase params carry the service duration id and no schedule entry id, with the
            // waitlist flag false.
            bookingInfo.status == SessionBookingStatus.NEEDS_PACKAGE
                && !purchasesResponse.hasActivePurchase() -> {
                BookingAction.PurchasePackages(
                    PackagesScreenParams(studio.toStudioDto(), null, serviceDuration.id, false)
                )
            }
            // Already booked: offer cancellation. bookingId is expected to be present for this
            // status.
            bookingInfo.status == SessionBookingStatus.BOOKED -> {
                BookingAction.CancelSession(
                    bookingInfo.bookingId!!,
                    isPast(
                        bookingInfo.freeCancelUntil,
                        bookingInfo.timing.startsAt
                    ),
                    brandService.getBrand().getMaxSlots()
                )
            }
            // Only the first error's reason is shown. Later errors are ignored.
            bookingInfo.errors.isNotEmpty() -> {
                BookingAction.SessionBookingError(bookingInfo.errors[0].reason)
            }
            // Booking goes through confirmBooking with the original request params when the action
            // runs.
            bookingInfo.canBook -> {
                BookingAction.BookSession(requestParams)
            }
            else -> {
                BookingAction.Reload
            }
        }
    }

    /**
     * Analytics payload for class flows. It throws IllegalArgumentException when
     * state.scheduleEntry is null, which loadSessionBooking is the only path here to fill.
     */
    internal fun buildClassTracking(): BookParams =
        (state.scheduleEntry ?: throw IllegalArgumentException("Required value was null.")).fromScheduleEntry(origin)

    /**
     * Analytics payload for session flows. It needs state.sessionClassDto, which bookClass and a
     * PrivateBooking match in findMatchingBooking set.
     */
    internal fun buildSessionTracking(): BookParams =
        (state.sessionClassDto ?: throw IllegalArgumentException("Required value was null.")).fromEntryNamed(origin)

    /**
     * Common runner for class booking Singles. requestOngoing is set before subscribing, and the
     * outcome is passed to BookingResultHandler or BookingRequestErrorHandler along with the
     * caller's callbacks.
     */
    @SuppressLint("CheckResult")
    private fun handleBookingRequest(
        call: Single<Booking>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        updateState(state.copy(requestOngoing = true))
        call.observeOnSingle(schedulers)
            .subscribe(
                BookingResultHandler(onSuccess, this),
                BookingRequestErrorHandler(onFailure, this)
            )
    }

    /**
     * Carries out the action stored by a loader, on Reset. Each branch logs a confirm event first,
     * then fires the request with success and failure callbacks that log the matching result
     * event.
     */
    private fun handleStateAction(action: BookingAction) {
        when (action) {
            is BookingAction.Book -> {
                // For Book the spot flag and room come from the same response room in
                // stateForClassBooking, so a spot booking always has a room here.
                if (action.isSpotBooking) {
                    val scheduleEntry = action.scheduleEntry.toClassDetail()
                    val params = SpotSelectionDto(scheduleEntry, action.room!!)
                    openSpotSelection(params)
                } else {
                    val tracking = buildClassTracking()
                    eventTracker.logEvent(ConfirmBookingTapEvent(tracking))
                    bookWithFlag(
                        false,
                        onSuccess = { eventTracker.logEvent(BookingSuccessEvent(buildClassTracking())) },
                        onFailure = { eventTracker.logEvent(BookingFailure(buildClassTracking())) }
                    )
                }
            }
            is BookingAction.BookFromWaitlist -> {
                // The waitlist booking id travels to spot selection, so the waitlist entry can be
                // replaced there. Without a spot, bookSession cancels it and books in one chain.
                if (action.isSpotBooking) {
                    val scheduleEntry = action.scheduleEntry.toClassDetail()
                    val params = SpotSelectionDto(
                        scheduleEntry,
                        action.room!!,
                        bookingFromWaitlist = true,
                        bookingId = action.bookingId
                    )
                    openSpotSelection(params)
                } else {
                    val tracking = buildClassTracking()
                    eventTracker.logEvent(ConfirmBookingTapEvent(tracking))
                    bookSession(
                        action.bookingId,
                        onSuccess = { eventTracker.logEvent(BookingSuccessEvent(buildClassTracking())) },
                        onFailure = { eventTracker.logEvent(BookingFailure(buildClassTracking())) }
                    )
                }
            }
            is BookingAction.PurchasePackages -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.ExpiredCredits -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarlyCredits -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarly -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarlyWaitList -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarlyCreditsWaitList -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.CallStudio ->
                emitAction(NavigationAction.Navigate("call_studio", action.phone))
            is BookingAction.Cancel -> confirmCancel(action.bookingId, action.penalty)
            is BookingAction.ForceCancel -> confirmCancel(action.bookingId, true)
            is BookingAction.Idle -> {
                // Idle is produced when a class is full and has a waitlist, so this branch joins
                // the waitlist with the waitlist flag true.
                val tracking = buildClassTracking()
                eventTracker.logEvent(ConfirmWaitlist(tracking))
                bookWithFlag(
                    true,
                    onSuccess = { eventTracker.logEvent(WaitlistSuccess(buildClassTracking())) },
                    onFailure = { eventTracker.logEvent(WaitlistFailure(buildClassTracking())) }
                )
            }
            is BookingAction.LeaveWaitlist -> {
                // Leaving a waitlist uses the cancel call without penalty. waitlistBooking true
                // lets the error handler treat the failure as a waitlist case.
                val tracking = buildClassTracking()
                eventTracker.logEvent(RemoveFromWaitlistConfirmEvent(tracking))
                bookSessionWithCallbacks(
                    action.bookingId,
                    penalty = false,
                    waitlistBooking = true,
                    onSuccess = { eventTracker.logEvent(RemoveWaitlistSuccess(buildClassTracking())) },
                    onError = { eventTracker.logEvent(RemoveWaitlistFailure(buildClassTracking())) }
                )
            }
            is BookingAction.BookSession -> confirmBooking(action.params)
            is BookingAction.CancelSession -> cancelSessionBooking(action)
            else -> {
                // Any action not matched above, such as Dismiss, Retry, Reload or
                // SessionBookingError, closes the screen.
                emitAction(NavigationAction.Back())
            }
        }
    }

    /**
     * Despite the name, this cancels a class booking or waitlist entry. Both confirmCancel and
     * LeaveWaitlist route through it.
     */
    @SuppressLint("CheckResult")
    private fun bookSessionWithCallbacks(
        bookingId: String,
        penalty: Boolean,
        waitlistBooking: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        updateState(state.copy(requestOngoing = true))

        // UiEvent.Retry is posted on success before the scheduler hop, so other listeners on the
        // bus learn of the cancel before this screen's handler runs.
        bookingService.cancelBooking(bookingCode, bookingId, penalty)
            .doOnSuccess { communicationBus.postResult(UiEvent.Retry) }
            .observeOnSingle(schedulers)
            .subscribe(
                BookingResponseHandler(onSuccess, this),
                CancelBookingErrorHandler(bookingId, onError, this, waitlistBooking)
            )
    }

    /**
     * True when the cutoff is now or earlier. The cutoff is dateTime, or, when that is null,
     * defaultTime minus timeZoneOffset hours. Example: start 18:00, offset 12, no free-cancel time
     * gives a cutoff of 06:00, so at 07:00 the result is true.
     */
    internal fun isPast(dateTime: DateTime?, defaultTime: DateTime): Boolean {
        return !(dateTime ?: defaultTime.minusHours(timeZoneOffset)).isAfterNow
    }

    /**
     * Plain class booking when the flag is false (Book), and a waitlist join when it is true
     * (Idle).
     */
    private fun bookWithFlag(waitlistBooking: Boolean, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val call = bookingService.makeBooking(bookingCode, classCode, BookingRequest(waitlistBooking))
        handleBookingRequest(call, onSuccess, onFailure)
    }

    /**
     * Books a private session. Success logs and closes the screen with result 0 and the booking
     * response, and does not reset requestOngoing. Failure logs, shows a retry message and clears
     * the flag. The subscription is not tracked.
     */
    @SuppressLint("CheckResult")
    private fun confirmBooking(params: BookingRequestParams) {
        val tracking = buildSessionTracking()
        eventTracker.logEvent(ConfirmBookingTapEvent(tracking))
        bookingService.makeSessionBooking(params)
            .observeOnSingle(schedulers)
            .doOnSubscribe { updateState(state.copy(requestOngoing = true)) }
            .subscribe({
                eventTracker.logEvent(BookingSuccessEvent(buildSessionTracking()))
                emitAction(NavigationAction.CloseScreenWithResults(0, it))
            }, {
                eventTracker.logEvent(BookingFailure(buildSessionTracking()))
                logErrorWithCause("BookingConfirmationViewModel", it, "Error confirming booking")
                emitAction(
                    NavigationAction.ShowError(
                        errorHandler.getRetryErrorMessage(it, false)
                    )
                )
                updateState(state.copy(requestOngoing = false))
            })
    }

    /**
     * CheckBooking starts loading. ToggleMetrics changes the metrics setting. Reset replays
     * whatever action the last load stored.
     */
    override fun handleEvent(event: ScreenAction) {
        when (event) {
            is ScreenAction.CheckBooking -> {
                val params = event.bookingRequestParams
                // These fields must be set before any loader or request runs, because the request
                // helpers and tracking read them later without receiving them as parameters.
                classCode = params.sessionTypeId
                bookingCode = params.locationId
                origin = event.referringScreen
                pendingSessionId = params.resourceId
                // A resource id plus isBooked leads to the cancel search. A resource id alone
                // leads to the session check. No resource id leads to the class flow, using the
                // session type id as the class id and the location id as the context.
                when {
                    params.resourceId != null && params.isBooked ->
                        findMatchingBooking(params)
                    params.resourceId != null ->
                        bookClass(params)
                    else ->
                        loadSessionBooking(classCode, bookingCode)
                }
            }
            is ScreenAction.ToggleMetrics -> applyUserChoice(event.hideMetrics)
            is ScreenAction.Reset -> handleStateAction(state.actionType)
        }
    }
}

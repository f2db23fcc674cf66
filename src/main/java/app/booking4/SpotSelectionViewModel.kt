/*
 * Runs a seat-picking screen for a class booking. The selected class data, the chosen seat and the
 * loading flags live in the state inherited from SeatSelectionViewModel, and each intent becomes a
 * state change, a repository call or a navigation action. Init either takes ready-made data or
 * fetches the existing booking for a class id, then preselects a seat. The Cancel intent submits
 * the booking by one of three paths and closes the screen with the result, or shows an error. The
 * Dismiss intent marks the selected seat as favorite optimistically and rolls the change back if
 * the call fails.
 */
package app.booking4

import android.annotation.SuppressLint
import app.booking2.SeatSelectionIntent
import app.booking2.SeatSelectionState
import app.booking2.SeatSelectionViewModel
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.StudioRepository
import app.classes.mapping.toClassDetail
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromClassDetail
import app.dto.fromInstructorDto
import app.dto.fromStudioDto
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.studio2.nameOrDefault
import analytics.events.AnalyticsTracker
import analytics.events.BookingFailure
import analytics.events.BookingSuccessEvent
import analytics.events.FavoriteSeatEvent
import analytics.events.SpotBookingConfirmTapEvent
import analytics.events.fromClassDetail as classEventData
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.booking.entities.SpotSelectionDto
import io.reactivex.rxjava3.core.Single

/**
 * The schedulersProvider goes only to the base class, and the inherited schedulers decide where
 * each result is observed.
 */
class SpotSelectionViewModel(
    schedulersProvider: SchedulersProvider,
    private val bookingService: BookingRepository,
    private val authService: AuthService,
    private val studiosService: StudioRepository,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker,
) : SeatSelectionViewModel(schedulersProvider) {

    /**
     * Runs during construction, so the email is already in state before the first intent arrives.
     */
    init {
        loadCurrentUserId()
    }

    private fun loadCurrentUserId() {
        // The email stays null when there is no current session.
        setState(currentState.copy(email = authService.getCurrentSession()?.email))
    }

    override fun handleEvent(event: SeatSelectionIntent) {
        when (event) {
            is SeatSelectionIntent.Init -> {
                // Init does nothing once data is set, so a second Init cannot overwrite the user's
                // selection or start another fetch.
                if (currentState.data == null) {
                    val data = event.data
                    if (data != null) {
                        val seatId = resolveSeatName(data)
                        setState(
                            currentState.copy(
                                data = event.data,
                                selectedSeatId = seatId,
                                studioName = authService.getSelectedStudioOrDefault().name
                            )
                        )
                    } else {
                        // Without ready data, the intent must carry a classId, or this throws
                        // NullPointerException.
                        loadClassDetails(event.classId!!)
                    }
                }
            }

            is SeatSelectionIntent.SeatSelected -> {
                setState(currentState.copy(selectedSeatId = event.selectedSeatId))
            }

            is SeatSelectionIntent.Cancel -> {
                submitBooking()
            }

            is SeatSelectionIntent.Dismiss -> {
                favoriteSeat()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadClassDetails(classId: String) {
        bookingService.fetchBookingForSchedule(authService.getSelectedStudioId(), classId)
            .observeOnSingle(schedulers)
            .doOnSubscribe {
                // The flags are set in doOnSubscribe, so the loading state appears before the
                // fetch starts, and any earlier error flag is cleared.
                setState(currentState.copy(isLoading = true, isError = false))
            }
            .subscribe(
                { session ->
                    val classSession = session.booking!!

                    val classDetail = classSession.scheduleEntry.toClassDetail()
                    // Setting updatingBooking to true makes a later submit take the bookWithSpot
                    // path, which moves the seat of this existing booking.
                    val data = SpotSelectionDto(
                        classDetails = classDetail,
                        room = classSession.room!!,
                        updatingBooking = true,
                        bookingFromWaitlist = false,
                        bookedSeatId = classSession.seatId,
                        bookingSeatLabel = classSession.room?.getSeatLabel(classSession.seatId),
                        bookingId = classSession.id
                    )
                    val seatId = resolveSeatName(data)
                    setState(
                        currentState.copy(
                            isLoading = false,
                            data = data,
                            selectedSeatId = seatId,
                            studioName = authService.getSelectedStudioOrDefault().name
                        )
                    )
                },
                { error ->
                    logErrorWithCause(TAG, error, "Error loading class data for class $classId")
                    // data stays null here, so a later Init can try the fetch again.
                    setState(currentState.copy(isLoading = false, isError = true))
                }
            )
            .addTo()
    }

    /**
     * Prefers the booked seat, then falls back to the favorite seat if the room reports it
     * available. For example, booked "A3" gives "A3". With nothing booked and favorite "B1"
     * available, it gives "B1". If "B1" is taken, it gives null and no seat is preselected.
     */
    private fun resolveSeatName(data: SpotSelectionDto): String? {
        val favoriteSeatId = data.room.favoriteSeatId
        val seatId = data.bookedSeatId ?: if (data.room.isSeatAvailable(favoriteSeatId)) favoriteSeatId else null
        return seatId
    }

    private fun bookWithSpot(bookingId: String, seatId: String, studioId: String): Single<Booking> {
        // The room is read from the current state, not passed in.
        return bookingService.updateSeat(studioId, bookingId, seatId, currentState.data?.room)
    }

    private fun bookSingleSpot(classId: String, spotId: String, studioId: String): Single<Booking> {
        return bookingService.makeBooking(
            locationId = studioId,
            scheduleEntryId = classId,
            request = BookingRequest(false, spotId),
            room = currentState.data?.room
        )
    }

    /**
     * makeBooking runs only after the cancel succeeds through flatMap, so a failed cancel fails
     * the whole Single and no new booking is made. A null bookingId is sent as an empty string.
     */
    private fun bookClassWithSeat(data: SpotSelectionDto, seatId: String): Single<Booking> {
        return this.bookingService.cancelBooking(
            data.classDetails.studio.id,
            data.bookingId.orEmpty(),
            false
        ).flatMap {
            this.bookingService.makeBooking(
                data.classDetails.studio.id,
                data.classDetails.id,
                BookingRequest(false, seatId)
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun submitBooking() {
        // Both data and selectedSeatId must be set before submitting, or requireNotNull throws
        // IllegalArgumentException.
        setState(currentState.copy(isLoadingBanner = true))
        val data = requireNotNull(currentState.data)
        val seatId = requireNotNull(currentState.selectedSeatId)

        // The label is computed once, before the request, so the success result and the error
        // message both use it.
        val selectedSeatLabel = data.nameOrDefault(seatId)

        (if (data.updatingBooking) {
            bookWithSpot(requireNotNull(data.bookingId), seatId, data.classDetails.studio.id)
        } else if (data.bookingFromWaitlist) {
            data.trackSeatSelection(seatId)
            bookClassWithSeat(data, seatId)
        } else {
            data.trackSeatSelection(seatId)
            bookSingleSpot(data.classDetails.id, seatId, data.classDetails.studio.id)
        })
            .observeOnSingle(schedulers)
            .subscribe(
                { booking ->
                    eventTracker.logEvent(BookingSuccessEvent(data.classDetails.classEventData()))
                    // The screen closes with result code 0, carrying the seat label paired with
                    // the returned booking.
                    emitAction(NavigationAction.CloseScreenWithResults(0, selectedSeatLabel to booking))
                },
                { errorThrowable ->
                    logErrorWithCause(
                        TAG,
                        errorThrowable,
                        "Error while booking class or session with id ${data.bookingId}"
                    )
                    eventTracker.logEvent(BookingFailure(data.classDetails.classEventData()))
                    // The error response is built with the seat label, and its altMessage is what
                    // the user sees.
                    val errorData = errorHandler.getBookingErrorResponse(errorThrowable, selectedSeatLabel)
                    emitAction(NavigationAction.ShowError(errorData.altMessage))
                    // If the error payload carries a room, that room replaces the one in state and
                    // the selection resets to the booked seat, which is null for a new booking.
                    // Otherwise only the banner flag is cleared.
                    errorData
                        .payload?.booking
                        ?.room?.let { spotSelectionRoomDto ->
                            setState(
                                currentState.copy(
                                    isLoadingBanner = false,
                                    data = currentState.data?.copy(room = spotSelectionRoomDto),
                                    selectedSeatId = data.bookedSeatId
                                )
                            )
                        } ?: setState(currentState.copy(isLoadingBanner = false))
                }
            )
    }

    /**
     * Updates the state before the network call, so the favorite shows at once.
     */
    private fun favoriteSeat() {
        val data = requireNotNull(currentState.data)
        val seatId = requireNotNull(currentState.selectedSeatId)
        val previousFavoriteSeatId = data.room.favoriteSeatId
        setState(currentState.copy(data = data.copy(room = data.room.copy(favoriteSeatId = seatId))))
        studiosService.favoriteSeat(
            data.classDetails.studio.id,
            data.room.id,
            seatId
        )
            .observeOnCompletable(schedulers)
            .subscribe(
                {},
                { errorThrowable ->
                    logErrorWithCause(TAG, errorThrowable, "Error while favorite seat $seatId")
                    val errorMessage = errorHandler.getErrorMessage(errorThrowable)
                    // The rollback is built from the data captured when this method was called,
                    // with the earlier favorite restored.
                    setState(currentState.copy(data = data.copy(room = data.room.copy(favoriteSeatId = previousFavoriteSeatId))))
                    emitAction(NavigationAction.ShowError(errorMessage))
                }
            ).addTo()

        // Logged right after subscribing, whatever the result of the call. The seat count comes
        // from the captured room.
        eventTracker.logEvent(FavoriteSeatEvent(data.classDetails.studio.fromStudioDto(), data.classDetails.fromClassDetail(), seatId, data.room.countSeats()))
    }

    // region Analytics
    private fun SpotSelectionDto.trackSeatSelection(seatId: String) {
        // Declared as an extension on SpotSelectionDto, so classDetails refers to the receiver's
        // own field.
        eventTracker.logEvent(
            SpotBookingConfirmTapEvent(
                location = classDetails.studio.fromStudioDto(),
                classDetails = classDetails.fromClassDetail(),
                instructor = classDetails.instructor?.fromInstructorDto(),
                seat = seatId
            )
        )
    }
    //endregion

    companion object {
        /**
         * Tag used by logErrorWithCause for every error logged here.
         */
        private const val TAG = "SpotSelectionViewModel"
    }
}

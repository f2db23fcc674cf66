/*
 * InitEvent stores the instructor and studio ids, applies the initial tab and date, and calls
 * load. load zips six sources into InstructorDetailData, and show turns that into Content. Every
 * later update copies content, which is the current Content or a fresh default. Bus results,
 * Retry, a studio favourite and a session check-in load again. An instructor favourite and a class
 * check-in change the state in place. Each subscription is added with addTo.
 */
package app.booking4

import analytics.events.AnalyticsTracker
import analytics.events.CheckInSuccessEvent
import analytics.events.fromClassDetail
import app.booking.mapping.BookableClass
import app.booking.mapping.toRequestParamsFromClass
import app.booking.mapping.toRequestParamsFromEvent
import app.booking2.ScheduleEvent
import app.booking2.ScheduleState
import app.booking2.SchedulePresenter
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import app.studio2.toInstructorDto
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.FavoriteState
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toScheduleItem
import com.cyvator.core.booking.wrappers.BookingRequestParams
import io.reactivex.rxjava3.core.Single
import org.joda.time.LocalDate

/**
 * The instructor detail screen: the instructor (description, studio, hero) and their upcoming
 * classes at the studio, with the member's own bookings marked. From there the member books a
 * class, checks in, opens a class's detail and favourites the instructor or the studio.
 */
class InstructorDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val prefs: PreferenceStore,
    private val checkInTracker: CheckInTracker,
    private val authService: AuthService,
    private val studiosService: StudioRepository,
    private val bookingService: BookingRepository,
    private val brandService: ClassCatalogRepository,
    internal val errorMapper: ErrorMessageProvider,
    busProvider: CommunicationBus,
    internal val analytics: AnalyticsTracker,
) : SchedulePresenter(schedulersProvider) {

    /**
     * Both ids stay empty until InitEvent. The bus filter tests instructorId, so results that
     * arrive before InitEvent trigger no load.
     */
    private var instructorId = ""
    private var studioId = ""

    /**
     * When the state is not Content, for example Error after a failed load, copies start from a
     * default Content, so fields from before the error are not carried over.
     */
    private val content get() = state as? ScheduleState.Content ?: ScheduleState.Content()

    /**
     * The bus reloads with load(false), so the list refreshes in place without showing the loading
     * flag.
     */
    init {
        // A booking made or cancelled elsewhere (the booking sheet, spot selection) shows here too:
        // the repository posts Retry after a booking is made or moved, RemoveBooking after a cancel.
        busProvider.getResults()
            .filter { (it is UiEvent.Retry || it is UiEvent.RemoveBooking) && instructorId.isNotEmpty() }
            .observeOnObservable(schedulers)
            .subscribe({ load(false) }, {})
            .addTo()
    }

    /** Sends a navigation action to the screen (the check-in error handler shows its message so). */
    fun navigate(action: NavigationAction) = emitAction(action)

    /**
     * showLoading is true for InitEvent and Retry. Refreshes from the bus, the studio favourite
     * and a session check-in pass false.
     */
    private fun load(showLoading: Boolean = true) {
        // A guest gets an empty booking list, so no class is marked as booked.
        val bookings = if (authService.isLoggedIn()) bookingService.fetchBookingDtos() else Single.just(emptyList())
        // All six sources must succeed. If any one fails, the whole zip fails and the screen moves
        // to the Error state.
        Single.zip(
            bookings,
            brandService.getInstructorDetail(instructorId),
            studiosService.fetchStudioDetails(studioId),
            brandService.isFavorite(instructorId),
            studiosService.isFavoriteStudio(studioId),
            brandService.getFavoriteIds(),
        ) { booked, instructor, studio, instructorFavorite, studioFavorite, favorites ->
            ScheduleState.InstructorDetailData(booked, instructor, studio, instructorFavorite, studioFavorite, favorites, Unit)
        }
            .observeOnSingle(schedulers)
            .doOnSubscribe { if (showLoading) setState(content.copy(isLoading = true)) }
            .subscribe(::show) {
                // The error is logged under TAG with the instructor id, then errorMapper turns it
                // into the Error state's message.
                logErrorWithCause(TAG, it, "Error loading instructor $instructorId")
                setState(ScheduleState.Error(errorMapper.getErrorMessage(it)))
            }
            .addTo()
    }

    private fun show(data: ScheduleState.InstructorDetailData) {
        // Only group bookings are matched, keyed by scheduleId. A booking with scheduleId 42 is
        // attached to the schedule entry whose id is 42, and entries with no match get null.
        val booked = data.bookings.filterIsInstance<BookingDto.GroupBooking>().associateBy { it.scheduleId }
        // Only the classes at this studio are listed, each with the member's booking if there is one.
        val schedule = data.instructor.scheduleEntries.orEmpty()
            .filter { it.locationId == studioId }
            .map { it.toScheduleItem(booked[it.id]) }
        // The schedule passes through checkInTracker.applyScheduleStatuses before it is stored.
        setState(
            content.copy(
                isLoading = false,
                isLoadingSessions = false,
                instructor = data.instructor.toInstructorDto(data.studio),
                schedule = checkInTracker.applyScheduleStatuses(schedule),
                favorites = data.favorites,
                isLoggedIn = authService.isLoggedIn(),
                isBioShown = data.instructor.showBio,
                instructorFavoriteState = FavoriteState(instructorId, data.instructor.name, data.isInstructorFavorited),
                studioFavoriteState = FavoriteState(studioId, data.studio.name, data.isStudioFavorited),
            )
        )
    }

    /**
     * Being signed in is checked first. Only a guest is sent to the referral splash or to sign-in.
     */
    private fun book(params: BookingRequestParams) = emitAction(
        when {
            authService.isLoggedIn() -> NavigationAction.Navigate2("BOOKING_CONFIRMATION", params)
            // A guest signs in first, through the referral splash when mobile referral is on.
            prefs.isMobileReferralEnabled -> NavigationAction.Navigate2("MOBILE_REFERRAL")
            else -> NavigationAction.Navigate2("AUTH", NavigationParams(destination = AuthFlowDestination.PREVIOUS))
        }
    )

    /**
     * The analytics event is logged only once the check-in succeeds. On failure,
     * CheckInErrorHandler receives the original event.
     */
    private fun checkIn(event: ScheduleEvent.CheckIn) {
        val classDetails = event.scheduleItem.classDetails
        bookingService.checkInToClass(classDetails.studio.id, classDetails.id)
            .observeOnSingle(schedulers)
            .doOnSubscribe(CheckInSuccessHandler(true, this))
            .subscribe({
                analytics.logEvent(CheckInSuccessEvent(classDetails.fromClassDetail("Instructor Detail Screen")))
                // The class is shown as done at once, without loading the schedule again.
                setState(
                    content.copy(
                        isLoadingSessions = false,
                        schedule = content.schedule?.map {
                            // Only the entry whose class id matches is changed. The map runs on
                            // the content held at success time, so other state changes made during
                            // the request are kept.
                            if (it.classDetails.id == classDetails.id) it.copy(status = BookingStatus2.COMPLETED) else it
                        }
                    )
                )
            }, CheckInErrorHandler(event, this))
            .addTo()
    }

    /**
     * A session check-in loads the whole screen again instead of changing one entry, and shows an
     * error through a navigation action rather than an Error state.
     */
    private fun checkInSession(session: SessionClassDto) {
        bookingService.checkInToSession(session.studio.id, session.bookingId)
            .observeOnSingle(schedulers)
            .subscribe({ load(false) }) {
                logErrorWithCause(TAG, it, "Error at check in to session ${session.bookingId}")
                emitAction(NavigationAction.ShowError(errorMapper.getErrorMessage(it)))
            }
            .addTo()
    }

    /**
     * old is captured before the request. Success and failure both copy from it rather than from
     * the in-progress state.
     */
    private fun toggleInstructorFavorite() {
        val old = content.instructorFavoriteState
        brandService.toggleInstructorFavorite(instructorId, old.name, old.isFavorite)
            .observeOnCompletable(schedulers)
            .doOnSubscribe { setState(content.copy(instructorFavoriteState = old.copy(isRequestInProgress = true))) }
            .subscribe({
                // With old.isFavorite false, the request shows isRequestInProgress true. On
                // success, isFavorite becomes true and isRequestInProgress goes back to old's
                // value.
                setState(content.copy(instructorFavoriteState = old.copy(isFavorite = !old.isFavorite)))
            }) {
                logErrorWithCause(TAG, it, "Error favoriting instructor $instructorId")
                emitAction(NavigationAction.ShowError(errorMapper.getErrorMessage(it)))
                // On failure the old state is restored after the message is shown, so the icon
                // returns to its previous look.
                setState(content.copy(instructorFavoriteState = old))
            }
            .addTo()
    }

    /**
     * Unlike the instructor, the studio sets no in-progress flag. Success reloads the screen
     * without the loading flag to pick up the new favourite state.
     */
    private fun toggleStudioFavorite() {
        val old = content.studioFavoriteState
        studiosService.setStudioFavorite(studioId, old.name, old.isFavorite)
            .observeOnCompletable(schedulers)
            .subscribe({ load(false) }) {
                logErrorWithCause(TAG, it, "Error favoriting studio $studioId")
                emitAction(NavigationAction.ShowError(errorMapper.getErrorMessage(it)))
            }
            .addTo()
    }

    override fun handleEvent(event: ScheduleEvent) {
        when (event) {
            is ScheduleEvent.InitEvent -> {
                // The ids must be set before load, since every source in load is keyed by them.
                instructorId = event.instructorId
                studioId = event.studioId
                // A missing initial tab or date keeps the current one. A date is parsed with
                // Joda's LocalDate.parse.
                setState(
                    content.copy(
                        selectedTab = event.initialTab ?: content.selectedTab,
                        selectedDate = event.initialDate?.let(LocalDate::parse) ?: content.selectedDate,
                    )
                )
                load()
            }
            // Retry shows the loading flag again, unlike the refresh after a bus result.
            ScheduleEvent.Retry -> load()
            // The toolbar's back arrow (its refresh callback) leaves the screen.
            ScheduleEvent.Reload -> emitAction(NavigationAction.Navigate2("PREVIOUS"))
            // The favourite button (the screen's save callback) favourites or unfavourites the instructor.
            ScheduleEvent.BackPressed -> toggleInstructorFavorite()
            // The studio row's favourite icon favourites or unfavourites the studio; the screen then reloads.
            ScheduleEvent.Refresh -> toggleStudioFavorite()
            is ScheduleEvent.OnClassItemClick -> (event.classData as? BookableClass.GroupClass)?.let {
                // Only group classes open the class detail; any other item type is ignored.
                emitAction(NavigationAction.Navigate2("CLASS_DETAIL", Pair(it.scheduleItem.classDetails, event.fromSpotSelection)))
            }
            is ScheduleEvent.BookClass -> book(event.groupClass.toRequestParamsFromClass())
            is ScheduleEvent.BookSession -> book(event.classDto.toRequestParamsFromEvent())
            is ScheduleEvent.OnStudioClick -> event.studioId?.let { emitAction(NavigationAction.Navigate2("STUDIO_DETAIL", it)) }
            is ScheduleEvent.DateSelected -> setState(content.copy(selectedDate = event.date))
            is ScheduleEvent.TabSelected -> setState(content.copy(selectedTab = event.tab))
            is ScheduleEvent.CheckIn -> checkIn(event)
            is ScheduleEvent.CheckInSession -> checkInSession(event.sessionClassDto)
        }
    }

    /**
     * TAG labels every error this view model logs.
     */
    companion object {
        private const val TAG = "InstructorDetailViewModel"
    }
}

/*
 * Runs the home screen: provider view models push HomeModule updates into a shared PublishSubject,
 * which are batched in 400 ms windows, stored by module id and published as an ordered list of
 * visible modules in the view state. Loading starts with the Init event. It subscribes to the
 * communication bus and calls loadModules, which clears stored items, rebuilds state from the
 * auth, preference and brand services, and starts the profile, offer and promo requests. It then
 * has each provider render into the channel and bind to this view model. handleEvent turns user
 * actions into analytics calls, navigation actions, state changes or ScheduleEvents sent to every
 * provider, and onCreditsChanged turns provider outcomes into messages. Every subscription created
 * here is registered through addDisposable.
 */
package app.home

import analytics.events.AnalyticsTracker
import analytics.events.BecomeMemberEvent
import analytics.events.BuyPackageEvent
import analytics.events.HomeFindStudioTapEvent
import analytics.events.HomeInviteTapEvent
import analytics.events.HomeSetGoalEvent
import analytics.events.HomeViewClassesTapEvent
import analytics.events.HomeViewPerformanceTapEvent
import analytics.events.HomeVodPromoTap
import analytics.events.fromClassDetail
import analytics.events.fromClassItem
import analytics.events.fromClassItemNamed
import analytics.events.fromScheduleItem
import androidx.lifecycle.viewModelScope
import app.booking.mapping.BookableClass
import app.booking.mapping.toRequestParamsFromClass
import app.booking.mapping.toRequestParamsFromEvent
import app.booking2.BookingOption
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.booking7.HomeViewModel as BaseHomeViewModel
import app.booking7.HomeBaseViewModel
import app.booking7.HomeEvent
import app.booking7.HomeModule
import app.booking7.HomeView
import app.booking7.ScheduleEvent
import app.booking7.ScheduleOutcome
import app.booking7.ScheduleStatus
import app.core.utils.SchedulersProvider
import app.core.utils.logError
import app.core.utils.logWarningWithCause
import app.data.PreferenceStore
import app.dto.GoalParams
import app.dto.fromStudio
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.inject.ViewState
import app.main.CommunicationBus
import app.main.PermissionSource
import app.main.UiEvent
import app.mapping.toUserProfileDto
import app.resources.StringLookup
import app.review.toQuestionModel
import app.studio.detail.toStudioDto
import app.studio.toNavigationParams
import app.studio2.BookingStatus2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.toSessionBooking
import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.rating.ClassReview
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.waiver.HealthCheckWaiverScreenParams
import kotlinx.coroutines.launch
import studios.alwaysTrueBrand
import studios.alwaysTrueFlag
import studios.isClubPilates
import java.util.concurrent.TimeUnit

/**
 * The channel is shared with the providers: they render into it in loadModules, and observeItems,
 * started from init, reads from it.
 */
class HomeViewModel(
    private val moduleFormatter: ModuleListHelper,
    private val channel: PublishSubject<HomeModule>,
    private val providerFactory: ProviderFilter,
    schedulersProvider: SchedulersProvider,
    private val communicationBus: CommunicationBus,
    private val authService: AuthService,
    private val userService: ProfileRepository,
    private val brandService: ClassCatalogRepository,
    private val stringProvider: StringLookup,
    private val eventTracker: AnalyticsTracker,
    private val cacheManager: PermissionSource,
    private val preferenceStore: PreferenceStore
) : BaseHomeViewModel(schedulersProvider), HomeView {

    /**
     * Assigned only in loadModules, so dispatchToModules and the Retry and ReloadIfLoaded events
     * need a prior load; Kotlin throws UninitializedPropertyAccessException if it is read before
     * assignment.
     */
    private lateinit var moduleProviders: List<HomeBaseViewModel>
    /**
     * Makes the bus subscription and first load in Init happen once; later Init events skip that
     * branch.
     */
    private var milestoneShown = false
    /**
     * Set by the Start event when the referral splash is shown; the next Loading or PackageBooked
     * bus event clears it instead of reloading.
     */
    private var skipNextReload = false
    /**
     * Filled, together with userProfile, by subscribeStudioUpdates; Pause and NavigateBack do
     * nothing while the values they need are null.
     */
    private var studioDto: StudioDto? = null
    private var userProfile: UserProfileDto? = null
    /**
     * Holds the latest module per moduleId, so a newer item with the same id replaces the old one;
     * cleared on each load so modules from an earlier provider set drop out.
     */
    private val itemsById = mutableMapOf<Int, HomeModule>()

    init {
        observeItems()
    }

    /**
     * Takes only the first profile emission from a refreshed load; firstOrError turns a stream
     * that completes empty into an error for ErrorFetchAdditionalHandler.
     */
    private fun subscribeStudioUpdates(): Disposable = addDisposable(
        userService.loadUserProfile(refresh = true)
            .firstOrError()
            .observeOnSingle(schedulers)
            .subscribe({ profile ->
                userProfile = profile.toUserProfileDto()
                // With no selected studio, only the profile is cached and studioDto keeps its
                // earlier value.
                authService.getSelectedStudio()?.let { studio ->
                    studioDto = studio.toStudioDto()
                    // The warning navigation is emitted for any selected studio, before the waiver
                    // check.
                    emitAction(NavigationAction.Navigate("display_la_fitness_warning", studio))
                    // The waiver alert needs both conditions: the profile has no acceptance date
                    // and the studio has the waiver turned on.
                    if (profile.healthCheckWaiverAcceptDate == null && studio.enableHealthCheckWaiver) {
                        emitAction(NavigationAction.Navigate("health_check_waiver_alert", userProfile))
                    }
                }
            }, ErrorFetchAdditionalHandler)
    )

    private fun loadModules() {
        // The provider list is read again on every load, so a reload can pick up a different set.
        moduleProviders = providerFactory.availableProviders
        itemsById.clear()
        // isMobileReferralEnabled is read here, before loadMobileOffers below updates the store,
        // so state holds the value from the previous fetch.
        state = state.copy(
            isGuestMode = authService.hasStoredStudio(),
            isMobileReferralEnabled = preferenceStore.isMobileReferralEnabled,
            isOpeningSoon = authService.getSelectedStudio()?.comingSoon == true,
            userName = authService.getCurrentSession()?.firstName,
            showPrivateTrainingCard = brandService.getBrand().isClubPilates(),
            isShowFullAddress = brandService.getBrand().alwaysTrueFlag(),
            hasVideoPromo = brandService.getBrand().alwaysTrueBrand(),
            currentStudio = authService.getSelectedStudio()
        )

        // Each non-guest load adds another profile subscription.
        if (!state.isGuestMode) subscribeStudioUpdates()

        // Both requests write to preferenceStore asynchronously and do not change state in this
        // call.
        loadMobileOffers()
        loadHomePromoCards()

        // Each provider renders into the channel before it is bound.
        moduleProviders.forEach { provider ->
            provider.render(channel)
            provider.bind(this)
        }
    }

    /**
     * On failure the stored cards are set to null, so cards from an earlier success are not kept.
     */
    private fun loadHomePromoCards() {
        userService.homePromoCards
            .observeOnSingle(schedulers)
            .subscribe({
                preferenceStore.homePromoCards = it.homePromoCards
            }, {
                logWarningWithCause("HomeViewModel", it, "Error loading home promo cards: ${it.message}")
                preferenceStore.homePromoCards = null
            }).also { addDisposable(it) }
    }

    /**
     * Only offerEnabled == true turns referrals on; null or false gives false. A failed request
     * turns referrals off and clears the offer.
     */
    private fun loadMobileOffers() {
        userService.getMobileOffers()
            .observeOnSingle(schedulers)
            .subscribe({
                preferenceStore.isMobileReferralEnabled = it.offerEnabled == true
                preferenceStore.referAFriend = it.offer
        }, {
            logWarningWithCause("HomeViewModel",it,"Error loading promo offers: ${it.message}" )

            preferenceStore.isMobileReferralEnabled = false
            preferenceStore.referAFriend = null
        }).also { addDisposable(it) }
    }

    /**
     * A null question list becomes an empty list. The review screen opens only when the response
     * succeeds and the review is requested; an unsuccessful response is only logged.
     */
    private fun loadReviews() {
        userService.getReviewQuestions()
            .observeOnSingle(schedulers)
            .subscribe({ response ->
                if (response?.success == true) {
                    val review = ClassReview(
                        response.data.isRequested,
                        response.data.questions?.map { it.toQuestionModel() } ?: emptyList(),
                        response.data.lastCompletedBooking
                    )
                    if (review.isReviewRequested) {
                        emitAction(NavigationAction.Navigate("display_instructor_review", review))
                    }
                } else logError("HomeViewModel", "Error loading reviews - Response is not success")
            }, ReviewsErrorHandler)
            .also { addDisposable(it) }
    }

    /**
     * Example: with visible modules in states LOADED, LOADING and LOADED nothing is sent; once all
     * three are out of LOADING, LoadCompleted goes to every provider. An empty list also passes,
     * because all() is true on an empty list.
     */
    private fun emitLoadedIfIdle(list: List<HomeModule>) {
        if (list.all { it.state != ViewState.LOADING }) {
            dispatchToModules(ScheduleEvent.LoadCompleted(list))
        }
    }

    /**
     * Skips exactly one reload per Start event that set the flag, then resets it.
     */
    private fun reloadUnlessSkipped() {
        if (!skipNextReload) {
            loadModules()
        } else {
            skipNextReload = false
        }
    }

    /**
     * Loading and PackageBooked honour the skip flag, Cancel and Opened always reload, and any
     * other bus event is ignored. Because Init runs this once, there is one bus subscription.
     */
    private fun observeCommunication() {
        val subscribe = communicationBus.getResults()
            .observeOnObservable(schedulers)
            .subscribe({
                when (it) {
                    is UiEvent.Loading,
                    is UiEvent.PackageBooked
                    -> reloadUnlessSkipped()

                    is UiEvent.Cancel,
                    is UiEvent.Opened
                    -> loadModules()

                    else -> {}
                }
            }, CommunicationBusErrorHandler)
        addDisposable(subscribe)
    }

    /**
     * Started from init, so it is listening before any provider renders. buffer collects items for
     * 400 ms on the computation scheduler, and empty windows are dropped. The map step copies each
     * batch into itemsById on the observing scheduler before the subscriber reads the map.
     */
    private fun observeItems() {
        val subscription = channel
            .buffer(400, TimeUnit.MILLISECONDS, schedulers.computationScheduler)
            .filter(NonEmptyListPredicate)
            .observeOnObservable(schedulers)
            .map { list -> list.also { it.forEach { item -> itemsById[item.moduleId] = item } } }
            .subscribe({
                // The visible list comes from every stored module, not just this batch. Example:
                // modules A and B arrive in one window and C in the next; the second update still
                // includes A and B.
                val list = moduleFormatter.getVisibleModules(itemsById)
                state = state.copy(modules = moduleFormatter.orderModules(list))
                // The loaded check uses the unordered visible list, while state gets the ordered
                // one.
                emitLoadedIfIdle(list)
            }, ChannelErrorHandler)
        addDisposable(subscription)
    }

    /**
     * Read again on each use, so it follows the stored referral flag at the moment of navigation.
     */
    private val postLoginDestination: String
        get() = if (preferenceStore.isMobileReferralEnabled) {
            "referral_splash_with_back"
        } else "auth"

    /**
     * Sends the event to every provider, in list order.
     */
    private fun dispatchToModules(event: ScheduleEvent) {
        moduleProviders.forEach { it.onEvent2(event) }
    }

    /**
     * Each branch ends in analytics, navigation, a state change or an event sent to the providers.
     * Events without their own branch fall through to the else branch at the end.
     */
    override fun handleEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.BuyCreditsEvent -> {
                eventTracker.logEvent(BuyPackageEvent(event.creditsAvailable))
                emitAction(NavigationAction.Navigate("packages"))
            }
            is HomeEvent.CheckIn -> dispatchToModules(ScheduleEvent.CheckIn(event.item))
            HomeEvent.Dismiss -> {
                eventTracker.logEvent(HomeViewPerformanceTapEvent)
                emitAction(NavigationAction.Navigate("stats"))
            }
            HomeEvent.Loaded -> {
                // The studio for the analytics event comes from getSelectedStudioOrDefault, so the
                // event is logged even when no studio is selected.
                eventTracker.logEvent(BecomeMemberEvent(authService.getSelectedStudioOrDefault().fromStudio()))
                emitAction(NavigationAction.Navigate("packages"))
            }
            is HomeEvent.CheckInSession -> dispatchToModules(ScheduleEvent.CheckInSession(event.sessionClassDto))
            is HomeEvent.InstructorItemClick -> emitAction(
                NavigationAction.Navigate(
                    "instructor_detail",
                    event.instructor
                )
            )
            is HomeEvent.SessionItemClick -> emitAction(
                NavigationAction.Navigate(
                    "instructor_detail",
                    event.sessionClassDto.instructor
                )
            )
            is HomeEvent.BookClick -> {
                val classData = event.classData

                // Group classes log from their schedule item; any other class is cast to a private
                // class for logging.
                if (classData is BookableClass.GroupClass) {
                    val scheduleItem = classData.scheduleItem
                    val details = scheduleItem.classDetails.fromClassDetail("Home Screen")
                    eventTracker.logEvent(scheduleItem.fromScheduleItem(details))
                } else {
                    val privateClass = classData as BookableClass.PrivateClass
                    eventTracker.logEvent(privateClass.fromClassItem(privateClass.fromClassItemNamed("Home Screen")))
                }

                // In guest mode the booking request is saved to preferenceStore and the user is
                // sent to the post-login destination, which returns to the previous screen
                // (AuthFlowDestination.PREVIOUS).
                if (state.isGuestMode) {
                    val params = NavigationParams(
                        isBookingFlow = true,
                        studio = classData.studio,
                        classId = classData.classIdentifier,
                        destination = AuthFlowDestination.PREVIOUS
                    )
                    preferenceStore.pendingBookingConfirmation = classData.toRequestParamsFromClass()
                    emitAction(NavigationAction.Navigate(postLoginDestination, params))
                } else {
                    val bookingOption = event.type
                    // A BOOK tap on a class whose status is CHECK_IN becomes a check-in sent to
                    // the providers, not a booking. BOOK on any other status opens confirmation,
                    // and any other option opens booking edit.
                    if (bookingOption == BookingOption.BOOK && classData.status == BookingStatus2.CHECK_IN) {
                        if (classData is BookableClass.GroupClass)
                            dispatchToModules(ScheduleEvent.CheckIn(classData.scheduleItem))
                        else
                            dispatchToModules(ScheduleEvent.CheckInSession((classData as BookableClass.PrivateClass).booking.toSessionBooking()))
                    } else if (bookingOption == BookingOption.BOOK) {
                        emitAction(NavigationAction.Navigate("booking_confirmation", classData.toRequestParamsFromClass()))
                    } else
                        emitAction(NavigationAction.Navigate("booking_edit", classData))
                }
            }
            is HomeEvent.BookSession -> emitAction(
                if (authService.hasStoredStudio()) {
                    // Here a stored studio sends the user to the post-login destination; otherwise
                    // confirmation opens directly.
                    NavigationAction.Navigate(postLoginDestination, event.classDto.toNavigationParams())
                } else
                    NavigationAction.Navigate(
                        "booking_confirmation",
                        event.classDto.toRequestParamsFromEvent()
                    )
            )
            is HomeEvent.UpdateGoal -> {
                // The goal analytics event is logged only when current is 0; the update goes to
                // the providers in every case.
                if (event.current == 0) eventTracker.logEvent(HomeSetGoalEvent(GoalParams(event.goalId, event.target)))
                dispatchToModules(ScheduleEvent.UpdateGoal(event.goalId, event.target))
            }
            is HomeEvent.Init -> {
                // When the current studio is enabled, only the download screen is shown and no
                // loading starts.
                if (authService.isCurrentStudioEnabled()) {
                    emitAction(NavigationAction.Navigate("indigo_app_download", authService.getSelectedStudioOrDefault().toStudioDto()))
                } else if (!milestoneShown) {
                    // Set before loading so a repeated Init cannot subscribe to the bus a second
                    // time.
                    milestoneShown = true
                    event.milestoneUnlockedDto?.let {
                        emitAction(NavigationAction.DisplayMilestone(it.milestone, it.displayName))
                    }
                    observeCommunication()
                    loadModules()
                }
            }
            is HomeEvent.Retry -> moduleProviders.associateBy { it.layoutId }[event.moduleId]?.bind(this)
            is HomeEvent.ReloadIfLoaded -> moduleProviders.firstOrNull { it.layoutId == event.moduleId }?.bind(this)

            HomeEvent.Close -> emitAction(NavigationAction.Navigate("profile"))
            // Logout and OpenSchedule only toggle isBitmapGenerationInProgress: Logout sets it to
            // false and OpenSchedule to true.
            HomeEvent.Logout -> state = state.copy(isBitmapGenerationInProgress = false)
            HomeEvent.OpenProfile -> viewModelScope.launch {
                // The intro is shown only when notifications are not permitted and location is
                // permitted; setLocationPermitted(true) is then called before navigating.
                if (cacheManager.isNotificationPermitted()) return@launch

                if (!cacheManager.isLocationPermitted()) return@launch

                cacheManager.setLocationPermitted(true)
                emitAction(NavigationAction.Navigate("display_xpass_intro"))
            }
            HomeEvent.OpenSchedule -> state = state.copy(isBitmapGenerationInProgress = true)
            HomeEvent.OpenStudio -> emitAction(
                NavigationAction.Navigate(
                    "studio_switch",
                    authService.getCurrentSession()?.email
                )
            )
            HomeEvent.Pause -> {
                val profile = userProfile
                val dto = studioDto

                // This return leaves handleEvent entirely; the waiver screen needs both the cached
                // profile and the cached studio.
                if (profile == null) return
                if (dto == null) return

                val waiverParams = HealthCheckWaiverScreenParams(dto, profile)

                emitAction(NavigationAction.Navigate("health_check_waiver", waiverParams))
            }
            HomeEvent.Refresh -> {
                eventTracker.logEvent(HomeFindStudioTapEvent)
                emitAction(NavigationAction.Navigate("find_studio"))
            }
            HomeEvent.Resume -> emitAction(
                NavigationAction.Navigate(
                    postLoginDestination,
                    NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                )
            )
            HomeEvent.Start -> {
                // Needs a stored studio and referrals enabled; otherwise the app is asked to
                // close.
                if (authService.hasStoredStudio() && preferenceStore.isMobileReferralEnabled) {
                    emitAction(NavigationAction.Navigate("referral_splash"))
                    skipNextReload = true
                    // skipNextReload is set before setSessionFlag(false), so the next Loading or
                    // PackageBooked bus event does not reload.
                    authService.setSessionFlag(false)
                } else
                    emitAction(NavigationAction.Navigate("close_app"))
            }
            // Emits nothing until subscribeStudioUpdates has cached a profile.
            HomeEvent.NavigateBack -> userProfile?.let {
                emitAction(
                    NavigationAction.Navigate(
                        "barcode_view",
                        it
                    )
                )
            }
            is HomeEvent.OfferClick -> emitAction(
                NavigationAction.Navigate(
                    "purchase",
                    event.offer
                )
            )
            is HomeEvent.PromoCardClick -> {
                eventTracker.logEvent(HomeVodPromoTap(authService.getSelectedStudioOrDefault().fromStudio()))
                emitAction(NavigationAction.Navigate("promo_card", event.promoCard))
            }
            is HomeEvent.ReferralClick -> {
                eventTracker.logEvent(HomeInviteTapEvent)
                emitAction(
                    NavigationAction.Navigate(
                        "referral",
                        event.offer
                    )
                )
            }
            // Passes an empty string when state has no current studio.
            HomeEvent.ViewAll -> emitAction(
                NavigationAction.Navigate(
                    "challenge_center",
                    state.currentStudio?.id ?: ""
                )
            )
            is HomeEvent.MilestoneView -> if (event.milestone.isComplete) emitAction(
                NavigationAction.Navigate(
                    "milestone_detail", event.milestone
                )
            )

            is HomeEvent.ClassClick -> {
                val classData = event.classData
                // A private class opens its instructor only when instructorDto is present;
                // otherwise the tap does nothing.
                if (classData is BookableClass.GroupClass)
                    emitAction(NavigationAction.Navigate("class_detail", classData.scheduleItem.classDetails))
                else if (classData is BookableClass.PrivateClass) {
                    classData.instructorDto?.let {
                        emitAction(NavigationAction.Navigate("instructor_detail", it))
                    }
                }
            }
            is HomeEvent.Stop -> emitAction(NavigationAction.Navigate("go_tab"))
            is HomeEvent.HomePromoCardClick -> emitAction(NavigationAction.Navigate("home_promo_card", event.promoCard))
            else -> {
                // Uses the first booking module in state. FAVOURITE or SCHEDULED opens the class
                // list; any other mode, or no booking module, opens my schedule.
                val bookingModule = state.modules.filterIsInstance<HomeModule.BookingModule>().firstOrNull()

                when (bookingModule?.mode) {
                    ScheduleStatus.FAVOURITE, ScheduleStatus.SCHEDULED -> {
                        eventTracker.logEvent(HomeViewClassesTapEvent(authService.getSelectedStudioOrDefault().fromStudio()))
                        emitAction(NavigationAction.Navigate("classes_list"))
                    }
                    else -> emitAction(NavigationAction.Navigate("my_schedule"))
                }

            }
        }
    }

    /**
     * Review questions load here rather than in loadModules, so module reloads do not request them
     * again.
     */
    override fun loadData() {
        loadReviews()
        eventTracker.identify("Home Screen")
    }

    /**
     * Adds a subscription created outside this class to the same container used by addDisposable
     * for this class's own subscriptions.
     */
    override fun bindDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    /**
     * An UpdateGoalStatus with an errorMessage shows that error, and one without shows the success
     * string from StringLookup. Outcomes other than these two are ignored.
     */
    override fun onCreditsChanged(event: ScheduleOutcome) {
        when (event) {
            is ScheduleOutcome.CheckInError -> emitAction(NavigationAction.ShowError(event.message))
            is ScheduleOutcome.UpdateGoalStatus -> event.errorMessage?.let {
                emitAction(NavigationAction.ShowError(it))
            } ?: emitAction(
                NavigationAction.ShowMessage(
                    stringProvider.getString(19)
                )
            )
        }
    }

    companion object
}

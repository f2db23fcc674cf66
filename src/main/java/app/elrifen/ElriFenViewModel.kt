/*
 * Runs a studio detail screen. It loads a studio's details, instructors, class categories,
 * favorite flag, registration flag and purchase status in parallel, merges them into one view
 * state, and turns screen events into navigation actions. Loading starts when a FetchStudioDetails
 * event supplies the studio id and two cached flags. Those flags and the state fields set by the
 * load decide where a close request goes. Bus events reload either the favorite flag or the full
 * details. Favorite toggles change state before the request completes and roll back if it fails.
 */
package app.elrifen

import android.annotation.SuppressLint
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.PackageRepository
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.extensions2.hasPurchasesOrCredits
import app.extensions3.RxZipHelper
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio.detail.ElriFenEvent
import app.studio.detail.ElriFenViewModelBase
import app.studio.detail.ElriFenViewState
import app.studio.detail.toStudioDto
import analytics.events.AnalyticsTracker
import analytics.events.FavoriteStudioToggle
import analytics.events.ManageStudioTapEvent
import analytics.events.SignInTap
import app.dto.fromStudio
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.ClassCategorySummary
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.FavoriteState
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.StudioSwitchDto
import io.reactivex.rxjava3.core.Single
import studios.alwaysEnabled
import studios.alwaysTrueCheck
import studios.isNotStretchlabFamily
import studios.isNotStretchlabFlagged
import studios.isPilatesClubOnly

class ElriFenViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudioRepository,
    private val packagesService: PackageRepository,
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
) : ElriFenViewModelBase(schedulersProvider) {

    /**
     * Set only by the first FetchStudioDetails while no studio is in state. Every repository call
     * here reads it.
     */
    private lateinit var studioId: String
    /**
     * Copied from the event's isLoginFlow. When true, observeFavoriteState returns cachedFavorite
     * without a request, and it gates several close-request branches.
     */
    private var hasCachedFavorite = false
    /**
     * Starts as the event's isRegistered. Each successful load overwrites it with the loaded
     * isRegistered value, so later reloads in the login flow reuse the last loaded value.
     */
    private var cachedFavorite = false

    init {
        subscribeToCommunication()
    }

    /**
     * Single.zip emits only after all five sources succeed and fails as soon as any one fails. The
     * fourth value fills FavoriteState.isFavorite and the fifth, from observeFavoriteState, fills
     * isRegistered. Example: isFavoriteStudio true and observeFavoriteState false give
     * favoriteState.isFavorite = true and isRegistered = false.
     */
    private fun combineElriFen(): Single<ElriFenViewState.StudioData> = Single.zip(
        studiosService.fetchStudioDetails(studioId).subscribeOn(schedulers.ioScheduler),
        brandService.getInstructors(studioId).subscribeOn(schedulers.ioScheduler),
        studiosService.fetchClassCategories(studioId).subscribeOn(schedulers.ioScheduler),
        studiosService.isFavoriteStudio(studioId).subscribeOn(schedulers.ioScheduler),
        observeFavoriteState()
    ) { studio: Studio,
        instructors: List<InstructorsItem>,
        classCategories: List<ClassCategorySummary>,
        isFavorite: Boolean,
        isRegistered: Boolean ->
        ElriFenViewState.StudioData(
            studio, instructors, classCategories, FavoriteState(
                studioId,
                studio.name,
                isFavorite
            ),
            isRegistered
        )
    }

    /**
     * Purchases are fetched only when there is no stored studio and the selected studio is this
     * one. In every other case the result is false and no request is made. The value becomes
     * userHasMemberships.
     */
    private fun observeHasPurchase(): Single<Boolean> = if (authService.hasStoredStudio()
            .not() && authService.getSelectedStudio()?.id == studioId
    ) {
        packagesService.fetchPurchases().map { it.hasPurchasesOrCredits() }
    } else {
        Single.just(false)
    }

    /**
     * Order of precedence: the cached flag, then a stored studio forcing false, then the
     * repository. Example: hasCachedFavorite true with cachedFavorite true yields true even when a
     * stored studio exists.
     */
    private fun observeFavoriteState(): Single<Boolean> {
        return when {
            hasCachedFavorite -> Single.just(cachedFavorite)
            authService.hasStoredStudio() -> Single.just(false)
            else -> studiosService.containsStudio(studioId)
        }
    }

    /**
     * True only in the login flow with a cached true value. CloseRequest checks it before
     * isRegisterFlow, so it wins when both hold.
     */
    private val isFavoriteCached: Boolean
        get() = hasCachedFavorite && cachedFavorite

    /**
     * isStudioRegistrationEnabled is written by loadStudioDetails from the loaded isRegistered
     * value.
     */
    private val isRegisterFlow: Boolean
        get() = hasCachedFavorite && state.isStudioRegistrationEnabled

    /**
     * Does not check hasCachedFavorite, so it can match outside the login flow. It is reached only
     * after the guest, cached-favorite and register branches fail.
     */
    private val shouldShowCall: Boolean
        get() = !cachedFavorite && !state.isStudioRegistrationEnabled


    /**
     * Does nothing while no studio is loaded. The payload pairs the selected (or default) studio
     * with this screen's studio.
     */
    private fun sendStudioSwitch() {
        state.data.studio?.let {
            emitAction(
                NavigationAction.Navigate2(
                    "studio_switch",
                    data = StudioSwitchDto(
                        currentStudio = authService.getSelectedStudioOrDefault().toStudioDto(),
                        targetStudio = it.toStudioDto()
                    )
                )
            )
        }
    }

    /**
     * A Logout event refreshes only the favorite flag, and a Loading event reloads everything.
     * Other results are logged and ignored. An error on the stream is logged and, as with any Rx
     * stream, ends the subscription.
     */
    private fun subscribeToCommunication() {
        communicationBus.getResults().observeOnObservable(schedulers).subscribe({ result ->
            when (result) {
                is UiEvent.Logout -> {
                    loadFavoriteState()
                }
                is UiEvent.Loading -> {
                    loadStudioDetails()
                }
                else -> {
                    logWarning(TAG, "Ignoring unused result update")
                }
            }
        }) {
            logErrorWithCause(TAG, it, "Error receiving result update")
        }.addTo()
    }

    /**
     * The repository receives the favorite flag as it was before the toggle, plus an empty name
     * when no studio is loaded. doOnSubscribe flips isFavorite and marks the request in progress
     * before the call runs. Success clears the progress flag, and failure restores the old value.
     */
    private fun toggleFavorite() {
        val isCurrentlyFavorite = state.data.favoriteState.isFavorite
        studiosService.setStudioFavorite(
            studioId,
            state.data.studio?.name ?: "",
            isCurrentlyFavorite
        ).observeOnCompletable(schedulers).doOnSubscribe {
            updateState { elriFenViewState ->
                val favoriteState = elriFenViewState.data.favoriteState
                val updatedFavoriteState = favoriteState.copy(isFavorite = !isCurrentlyFavorite, isRequestInProgress = true)
                val data = elriFenViewState.data.copy(favoriteState = updatedFavoriteState)
                elriFenViewState.copy(data = data)
            }
        }.subscribe({
            onToggleComplete(isCurrentlyFavorite)
        }, { throwable ->
            logErrorWithCause(TAG, throwable, "Error toggling studio favorite status")
            // The error action is emitted inside the state update, before the rolled-back state is
            // returned.
            updateState { elriFenViewState ->
                emitAction(
                    NavigationAction.ShowError(
                        errorHandler.getDetailedErrorMessage(
                            throwable,
                            isCurrentlyFavorite
                        )
                    )
                )
                val favoriteState = elriFenViewState.data.favoriteState
                val updatedFavoriteState = favoriteState.copy(isFavorite = isCurrentlyFavorite, isRequestInProgress = false)
                val data = elriFenViewState.data.copy(favoriteState = updatedFavoriteState)
                elriFenViewState.copy(data = data)
            }
        }).addTo()
    }

    /**
     * The analytics event carries the new value, !wasFavorite, and is skipped when no studio is
     * loaded. The progress flag is cleared either way, and isFavorite keeps the value set when the
     * request started.
     */
    private fun onToggleComplete(wasFavorite: Boolean) {
        state.data.studio?.let { studio ->
            eventTracker.logEvent(
                FavoriteStudioToggle(
                    studio.fromStudio(),
                    SCREEN_NAME,
                    !wasFavorite
                )
            )
        }
        updateState { elriFenViewState ->
            val data = elriFenViewState.data
            val favoriteState = data.favoriteState
            val updatedFavoriteState = favoriteState.copy(isRequestInProgress = false)
            val updatedData = data.copy(favoriteState = updatedFavoriteState)
            elriFenViewState.copy(data = updatedData)
        }
    }

    /**
     * Uses userHasMemberships from the last load, which is false whenever observeHasPurchase
     * skipped the fetch.
     */
    @SuppressLint("CheckResult")
    private fun navigateToMembershipsOrPackages() {
        val flow = if (state.userHasMemberships) {
            "memberships"
        } else {
            "packages"
        }
        emitAction(NavigationAction.Navigate2(flow))
    }

    /**
     * Only isFavorite changes on success. A failure is logged and leaves state as it was.
     */
    private fun loadFavoriteState() {
        studiosService.isFavoriteStudio(studioId).observeOnSingle(schedulers).subscribe({
            updateState { elriFenViewState ->
                val favoriteState = elriFenViewState.data.favoriteState
                val updatedFavoriteState = favoriteState.copy(isFavorite = it)
                val updatedData = elriFenViewState.data.copy(favoriteState = updatedFavoriteState)
                elriFenViewState.copy(data = updatedData)
            }
        }) {
            logErrorWithCause(TAG, it, "Error fetching studio favorite state")
        }.addTo()
    }

    private fun loadStudioDetails() {
        // Computed before the request starts, so it reflects the login and selected studio at call
        // time. Example: logged in with a different selected studio gives true.
        val shouldNotifyLogin = authService.isLoggedIn() && authService.getSelectedStudio()?.id != studioId
        // detailPair.first is the merged StudioData and detailPair.second is the purchase flag.
        // doOnSuccess stores isRegistered into cachedFavorite before the subscriber's update runs.
        RxZipHelper.zip2(
            combineElriFen(),
            observeHasPurchase(),
            schedulers.ioScheduler
        )
            .doOnSubscribe {
                // Runs on every subscribe, so a reload clears an earlier error and the new-user
                // flag while it loads.
                updateState {
                    it.copy(isLoading = true, isError = false, isNewUser = false)
                }
            }
            .observeOnSingle(schedulers)
            .doOnSuccess { cachedFavorite = it.first.isRegistered }
            .subscribe({ detailPair ->
                updateState {
                    // isLoggedIn and isGuestMode are read at completion, unlike isNewUser. The
                    // brand flags are re-read on every load.
                    it.copy(
                        isLoading = false,
                        data = detailPair.first,
                        isLoggedIn = authService.isLoggedIn(),
                        isNewUser = shouldNotifyLogin,
                        isGuestMode = authService.hasStoredStudio(),
                        userHasMemberships = detailPair.second,
                        showPhoneNumberInHeader = brandService.getBrand().isPilatesClubOnly(),
                        isStudioRegistrationEnabled = detailPair.first.isRegistered,
                        areClassesShown = brandService.getBrand().alwaysEnabled(),
                        isRegistered = brandService.getBrand().isNotStretchlabFlagged()
                    )
                }
            }, {
                // On failure the previous data stays in state; only the loading and error flags
                // change.
                logErrorWithCause(TAG, it, "Error fetching studio details for studio $studioId")
                updateState {
                    it.copy(isLoading = false, isError = true)
                }
            }).addTo()
    }

    /**
     * Any event type not matched below falls through to toggleFavorite.
     */
    override fun handleEvent(event: ElriFenEvent) {
        when (event) {
            is ElriFenEvent.FetchStudioDetails -> {
                // Details are only fetched while no studio has been loaded yet
                if (state.data.studio == null) {
                    studioId = event.studioId
                    hasCachedFavorite = event.isLoginFlow
                    cachedFavorite = event.isRegistered
                    // Loading starts only after studioId and the cached flags are set, because
                    // combineElriFen and observeFavoriteState read them; loading first would
                    // hit an uninitialized lateinit studioId.
                    loadStudioDetails()
                }
            }
            is ElriFenEvent.InstructorDetailNavigation -> emitAction(
                NavigationAction.Navigate2(
                    "instructor_detail",
                    event.instructorId
                )
            )
            is ElriFenEvent.CloseRequest -> {
                // The first matching branch wins. Example: hasCachedFavorite true, cachedFavorite
                // false and registration enabled go to register. Not guest, hasCachedFavorite
                // false, cachedFavorite false and registration disabled go to call_studio.
                when {
                    hasCachedFavorite.not() && state.isGuestMode -> {
                        val stackParams = NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                        emitAction(NavigationAction.Navigate2("auth", stackParams))
                    }
                    // Closes with result code 1 and the loaded studio, which may be null.
                    isFavoriteCached -> emitAction(NavigationAction.CloseScreenWithResults(1, state.data.studio))
                    isRegisterFlow -> emitAction(NavigationAction.Navigate2("register", state.data.studio))
                    shouldShowCall -> emitAction(NavigationAction.Navigate2("call_studio", state.data.studio?.phone))
                    // isNewUser means the user was logged in with a different selected studio when
                    // the load started. This logs a sign-in tap, then asks to switch studios. Both
                    // are skipped while no studio is loaded.
                    state.isNewUser -> state.data.studio?.let {
                        eventTracker.logEvent(SignInTap(it.fromStudio()))
                        sendStudioSwitch()
                    }
                    else -> state.data.studio?.let { studio ->
                        eventTracker.logEvent(ManageStudioTapEvent(studio.fromStudio()))
                        // The brand check chooses between the memberships/packages flow and
                        // account detail.
                        if (brandService.getBrand().alwaysTrueCheck()) {
                            navigateToMembershipsOrPackages()
                        } else {
                            emitAction(NavigationAction.Navigate2("account_detail"))
                        }
                    }
                }
            }
            is ElriFenEvent.PresaleBannerCtaClick -> {
                // The brand decides whether the banner's own studio goes to packages or to a call.
                if (brandService.getBrand().isNotStretchlabFamily()) {
                    emitAction(NavigationAction.Navigate2("packages", event.studio))
                } else {
                    // This path passes the studio phone number as the navigation data.
                    emitAction(NavigationAction.Navigate2("call_studio", event.studio.phone))
                }
            }
            else -> {
                // User marked or unmarked a studio as a favorite
                toggleFavorite()
            }
        }
    }

    /**
     * TAG labels log lines. SCREEN_NAME is public and is sent with favorite-toggle analytics.
     */
    companion object {
        private const val TAG = "ElriFenViewModel"
        const val SCREEN_NAME = "Studio Detail Screen"
    }
}

/*
 * Drives the studio map screen: it turns MapStudioEvent inputs from the view into state updates,
 * navigation actions and analytics, and loads studios near a location together with the user's
 * favorite set. Loading zips the nearby fetch with the favorite fetch on the IO scheduler, maps
 * each studio with its favorite flag, picks the nearest one and publishes the nearby, carousel and
 * nearest entries in one state copy. Search text flows through a debounced subject that filters
 * the loaded nearby studios by keyword or, for postcode-like input, by distance from a geocoded
 * point. Favorite toggles update the lists before the request finishes and revert on failure.
 * Loading events on the communication bus re-run the load for the last location.
 */
package app.studios

import analytics.events.AnalyticsTracker
import analytics.events.FavoriteStudioToggle
import analytics.events.MapViewStudioDetails
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.GeocoderService
import app.booking3.ProfileRepository
import app.booking3.StudioRepository
import app.booking6.filterByDistance
import app.booking6.filterByKeyword
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromStudioInfo
import app.extensions3.RxZipHelper
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.extensions3.removeWhitespace
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio3.MapStudioDto
import app.studio3.MapStudioEvent
import app.studio3.StudioViewModel
import app.studio3.toMapStudio
import app.studio3.toSummary
import com.cyvator.api.entities.Studio
import com.cyvator.core.DefaultLocation
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.entities.LatLng
import io.reactivex.rxjava3.subjects.PublishSubject
import studios.getPostcodePattern
import java.util.concurrent.TimeUnit

/**
 * All screen state lives in the inherited state object and changes only through setState copies;
 * the private fields below hold inputs that are not part of that state.
 */
class StudiosViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudioRepository,
    private val authService: AuthService,
    private val userService: ProfileRepository,
    private val brandService: ClassCatalogRepository,
    private val communicationBus: CommunicationBus,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker,
    private val geocoderService: GeocoderService
) : StudioViewModel(schedulersProvider) {

    /**
     * Holds the ids from the latest MarkersVisibilityChange event. It starts empty, so the
     * carousel stays empty after a load until that event arrives.
     */
    private var favoriteIds = emptySet<String>()
    /**
     * Copied into visibleClusters by every filterFavorites call, so its value is republished on
     * each load as well as on visibility changes.
     */
    private var favoritesOnly = false
    /**
     * Raw studio entities from the last successful load. They are overwritten as a whole on each
     * load and never merged.
     */
    private var studios: List<Studio> = emptyList()
    /**
     * Receives raw search text from SearchTextUpdate. Debouncing and filtering happen in
     * observeSearch, which must subscribe before any text is pushed, because a PublishSubject
     * drops items sent while it has no subscriber.
     */
    private val searchSubject = PublishSubject.create<String>()

    init {
        // The permission prompt starts visible exactly when marketing is not enabled at
        // construction time. It is hidden again only by PermissionPromptDismiss.
        setState(state.copy(showLocationPermissionPrompt = !userService.isMarketingEnabled()))
        // Both observers are set up in init, so search text and bus events are handled from the
        // first event on.
        observeSearch()
        observeAccountSwitches()

        eventTracker.identify("Studio Map Screen")
    }

    /**
     * Replaces, by id, every entry that matches the given studio and keeps list order. If no id
     * matches, the list comes back unchanged and nothing is inserted. For example, with [A, B] and
     * an updated B, the result is [A, B'].
     */
    fun List<MapStudioDto>.replaceStudio(
            studio: MapStudioDto
    ): List<MapStudioDto> {
        return map { existingStudio ->
            if (existingStudio.id == studio.id) studio else existingStudio
        }
    }

    /**
     * Only nearbyStudios and carouselItems are updated. searchItems and nearestStudio keep their
     * older copies of the studio.
     */
    private fun updateStudioState(studio: MapStudioDto) {
        setState(
                state.copy(
                        nearbyStudios = state.nearbyStudios.replaceStudio(studio),
                        carouselItems = state.carouselItems.replaceStudio(studio)
                )
        )
    }

    /**
     * The toggle runs in three steps: show the flipped value with a request in progress, send the
     * request, then either confirm the flipped value or restore the original one. Each step writes
     * a copy of the captured studio, so any other field of that entry changed in the meantime is
     * overwritten.
     */
    private fun toggleFavorite(studio: MapStudioDto) {
        // For example, if the studio is currently a favorite, adjustedValue is false and the heart
        // turns off immediately.
        val adjustedValue = !studio.favoriteState.isFavorite
        val oldFavoriteState = studio.favoriteState
        updateStudioState(
                studio.copy(
                        favoriteState =
                                oldFavoriteState.copy(
                                        isFavorite = adjustedValue,
                                        isRequestInProgress = true,
                                )
                )
        )

        // The disposable is tied to the view model, so a request still running when it is cleared
        // never reaches the success or error branch.
        addDisposable(
                studiosService.setStudioFavorite(
                                studio.id,
                                studio.name,
                                !adjustedValue,
                        ).observeOnCompletable(
                        schedulers,
                )
                        .subscribe(
                                {
                                    // Success case
                                    eventTracker.logEvent(
                                            FavoriteStudioToggle(
                                                    studio.fromStudioInfo(),
                                                    "Studio Map Screen",
                                                    adjustedValue,
                                            )
                                    )
                                    // Clears the in-progress flag and keeps the flipped value. The
                                    // analytics event above records the new value, not the old
                                    // one.
                                    updateStudioState(
                                            studio.copy(
                                                    favoriteState =
                                                            oldFavoriteState.copy(
                                                                    isFavorite = adjustedValue,
                                                                    isRequestInProgress = false,
                                                            )
                                            )
                                    )
                                },
                                { error ->
                                    // Log error with context
                                    logErrorWithCause(
                                            TAG,
                                            error,
                                            "Error toggling favorite status for studio ${studio.id} "
                                    )

                                    // Show error message to user
                                    val errorMessage =
                                            errorHandler.getDetailedErrorMessage(
                                                    error,
                                                    adjustedValue,
                                            )
                                    // The message depends on the attempted value, so adding and
                                    // removing a favorite can show different texts.
                                    emitAction(NavigationAction.ShowError(errorMessage))

                                    // Revert to previous state
                                    updateStudioState(
                                            studio.copy(
                                                    favoriteState =
                                                            oldFavoriteState.copy(
                                                                    isFavorite = !adjustedValue,
                                                                    isRequestInProgress = false,
                                                            )
                                            )
                                    )
                                }
                        )
        )
    }

    /**
     * Publishes a load result. nearbyStudios receives the whole list, while carouselItems receives
     * only the studios whose ids are in favoriteIds. For example, with studios [1, 2, 3] and
     * favoriteIds {2}, the carousel shows only studio 2. It also clears isLoading and refreshes
     * isLoggedIn.
     */
    private fun filterFavorites(studios: List<MapStudioDto>, studio: MapStudioDto?) {
        val favoriteStudios = studios.filter { favoriteIds.contains(it.id) }
        setState(
                state.copy(
                        isLoading = false,
                        nearbyStudios = studios,
                        carouselItems = favoriteStudios,
                        nearestStudio = studio,
                        visibleClusters = favoritesOnly,
                        isLoggedIn = authService.isLoggedIn(),
                )
        )
    }

    /**
     * Both requests must succeed for the success branch to run; if either fails, the error branch
     * sets errorMessage. A successful load does not clear an earlier errorMessage; only Retry does
     * that before it loads.
     */
    private fun loadStudiosNear(location: LatLng) {
        addDisposable(
                RxZipHelper.zip2(
                                studiosService.fetchNearbyLocations(location),
                                studiosService.getFavoriteStudioSet(),
                                schedulers.ioScheduler(),
                        ).observeOnSingle(
                        schedulers,
                )
                        .subscribe(
                                { (locationsResponse, favoriteStudios) ->
                                    studios = locationsResponse.locations

                                    // The favorite flag comes from the separately fetched favorite
                                    // set, not from the location response.
                                    val mappedStudios =
                                            locationsResponse.locations.map {
                                                it.toMapStudio(
                                                        it.id in favoriteStudios,
                                                )
                                            }

                                    // Distance is measured from the requested location, which can
                                    // be the default location rather than the user's position.
                                    val nearestStudio =
                                            findNearestStudio(mappedStudios, location)
                                    filterFavorites(mappedStudios, nearestStudio)
                                },
                                { error ->
                                    logErrorWithCause(TAG, error, "Error fetching studios")
                                    val errorMessage = errorHandler.getBasicErrorMessage(error)
                                    setState(
                                            state.copy(
                                                    isLoading = false,
                                                    errorMessage = errorMessage,
                                            )
                                    )
                                }
                        )
        )
    }

    /**
     * Returns null for an empty list. When two studios are at the same distance, minByOrNull keeps
     * the first one in list order.
     */
    private fun findNearestStudio(studios: List<MapStudioDto>, location: LatLng): MapStudioDto? {
        return studios.minByOrNull { studio ->
            studio.location.distanceTo(location)
        }
    }

    /**
     * Any UiEvent.Loading posted on the bus triggers a Retry. If the stream signals an error, the
     * subscription ends and later Loading events are ignored.
     */
    private fun observeAccountSwitches() {
        addDisposable(
                communicationBus.getResults()
                                .filter { it is UiEvent.Loading }
                                .map { it as UiEvent.Loading }.observeOnObservable(
                        schedulers,
                )
                        .subscribe(
                                {
                                    // Call retry logic when Loading event is received
                                    handleEvent(MapStudioEvent.Retry)
                                },
                                { error ->
                                    logErrorWithCause(
                                            TAG,
                                            error,
                                            "Error receiving AccountSwitched ResultEvent"
                                    )
                                }
                        )
        )
    }

    /**
     * A query waits until typing has paused for 200 ms. Whitespace is then removed, so "SW1A 1AA"
     * becomes "SW1A1AA", and distinctUntilChanged skips queries equal to the previous one in that
     * compact form. The map step reads state.nearbyStudios and calls the geocoder synchronously on
     * the computation scheduler. retry() resubscribes after an error, so a failing query does not
     * stop later searches. The failed text is not replayed, and the distinct check starts fresh
     * after a retry.
     */
    private fun observeSearch() {
        addDisposable(
                searchSubject
                                .debounce(
                                        200,
                                        TimeUnit.MILLISECONDS,
                                        schedulers.computationScheduler(),
                                )
                                .map { it.removeWhitespace() }
                                .distinctUntilChanged()
                                .map { searchQuery ->
                                    val results =
                                            if (searchQuery.isNotEmpty()) {
                                                // First, try to find matches by name/address
                                                val nameMatches =
                                                        state.nearbyStudios.filterByKeyword(
                                                                searchQuery,
                                                                true
                                                        )

                                                // If no matches found and query looks like a
                                                // postcode, try geocoding
                                                val brandPostcodePattern =
                                                        brandService.getBrand().getPostcodePattern()
                                                // The postcode branch needs two things: no keyword
                                                // matches, and a full match of the brand pattern
                                                // against the whitespace-free query. A pattern that
                                                // expects a space therefore never matches.
                                                if (nameMatches.isEmpty() &&
                                                                Regex(brandPostcodePattern).matches(
                                                                        searchQuery
                                                                )
                                                ) {
                                                    // This blocks the debounce thread until the geocoder
                                                    // returns.
                                                    val postcodeCoords =
                                                            geocoderService.geocodeAddress(
                                                                    searchQuery,
                                                            )
                                                    // If geocoding returns nothing, the search yields an
                                                    // empty result list while the results view stays
                                                    // visible.
                                                    if (postcodeCoords != null) {
                                                        // Pairs each studio with its location so
                                                        // filterByDistance can rank them against the
                                                        // geocoded point. Its null result is treated as no
                                                        // results.
                                                        val studiosWithLocations =
                                                                state.nearbyStudios.map {
                                                                    it to it.location
                                                                }
                                                        studiosWithLocations.filterByDistance(
                                                                        postcodeCoords
                                                                )
                                                                ?: emptyList()
                                                    } else {
                                                        // An empty list here still sets
                                                        // isSearchResultVisible to true, because visibility
                                                        // depends only on the query being non-empty.
                                                        emptyList()
                                                    }
                                                } else {
                                                    // Keyword matches take precedence; a query that
                                                    // finds any match by name never reaches the
                                                    // geocoder.
                                                    nameMatches
                                                }
                                            } else {
                                                // An empty or all-whitespace query clears the
                                                // results and hides the results view.
                                                emptyList()
                                            }

                                    // Only the results are produced here; the subscriber applies
                                    // them to the state current at that moment.
                                    results to searchQuery.isNotEmpty()
                                }
                                .doOnError { error ->
                                    logErrorWithCause(
                                            TAG,
                                            error,
                                            "Error processing search updates"
                                    )
                                }
                                .retry()
                                .observeOnObservable(schedulers)
                        .subscribe(
                                { (results, isVisible) ->
                                    setState(
                                            state.copy(
                                                    searchItems = results,
                                                    isSearchResultVisible = isVisible
                                            )
                                    )
                                },
                                { error ->
                                    logErrorWithCause(
                                            TAG,
                                            error,
                                            "Error processing search updates"
                                    )
                                }
                        )
        )
    }

    /**
     * Runs on whatever thread calls it. The bus observer calls it after
     * observeOnObservable(schedulers), and some branches call it again recursively.
     */
    override fun handleEvent(event: MapStudioEvent) {
        when (event) {
            is MapStudioEvent.LoadStudios -> {
                // userLocation is stored before the request so that Retry can reuse it even if
                // this load fails. isLoading is not set here.
                setState(state.copy(userLocation = event.location))
                loadStudiosNear(event.location)
            }

            is MapStudioEvent.CameraPositionChanged -> {
                // Only stored in state; nothing else in this class reacts to camera moves.
                setState(
                        state.copy(
                                lastCameraPositionOnMap = event.position,
                                lastZoomLevel = event.zoomLevel,
                        )
                )
            }

            is MapStudioEvent.MarkersVisibilityChange -> {
                // These two fields take effect only through the filterFavorites call below, which
                // rebuilds the carousel from the current nearby list.
                favoriteIds = event.visibleStudios
                favoritesOnly = event.clustersVisible
                // Reuses the current nearby list and nearest studio, so no request is made.
                filterFavorites(
                        state.nearbyStudios,
                        state.nearestStudio,
                )
            }

            is MapStudioEvent.StudioSelected -> {
                // Selecting a studio also hides the search results; the searchItems list itself is
                // kept.
                setState(
                        state.copy(
                                isSearchResultVisible = false,
                                selectedStudio = event.studioId
                        )
                )
            }
            is MapStudioEvent.FavoriteToggle -> {
                // The toggle updates state itself; handleEvent only forwards the studio.
                toggleFavorite(event.studio)
            }
            is MapStudioEvent.Retry -> {
                // Retry needs a location set by an earlier LoadStudios; a Retry arriving first,
                // for example through a Loading event on the bus, does nothing.
                val location = state.userLocation ?: return
                // Clears the previous error and shows loading before the new request is sent.
                setState(state.copy(isLoading = true, errorMessage = null))
                // Loads for the stored location.
                loadStudiosNear(location)
            }
            is MapStudioEvent.SearchTextUpdate -> {
                // The text is only queued here; results arrive later through the debounced
                // pipeline.
                searchSubject.onNext(event.searchText)
            }

            is MapStudioEvent.CarouselItemClicked -> {
                // In the filter flow, the chosen studio goes back over the bus as a summary before
                // navigating to the class schedule.
                if (event.isStudioFilterFlow) {
                    // Posted before navigation so the result is on the bus when the schedule
                    // screen opens.
                    communicationBus.postResult(UiEvent.MapStudioSelected(event.studio.toSummary()))
                    emitAction(NavigationAction.Navigate("CLASS_SCHEDULE"))
                } else {
                    // Only the detail path logs the details-view analytics event.
                    eventTracker.logEvent(MapViewStudioDetails(event.studio.fromStudioInfo()))
                    // The detail screen receives the studio id as its argument.
                    emitAction(NavigationAction.Navigate("STUDIO_DETAIL", event.studio.id))
                }
            }

            is MapStudioEvent.MapIdle -> {
                // While marketing is enabled, every MapIdle event reloads studios around the
                // default location, not the user's position.
                if (userService.isMarketingEnabled()) {
                    // Goes through LoadStudios, so userLocation becomes the default location and a
                    // later Retry uses it.
                    handleEvent(MapStudioEvent.LoadStudios(DefaultLocation.getDefaultLatLng()))
                }
            }

            is MapStudioEvent.ListScrolled -> {
                // Every scroll asks for the permission snackbar; no state records that it has
                // already been shown.
                emitAction(NavigationAction.Navigate("LOCATION_PERMISSION_SNACKBAR"))
            }

            is MapStudioEvent.PermissionPromptDismiss -> {
                // Stores the opt-in as true whatever the permission result was.
                userService.setEmailOptIn(true)
                // Hides the prompt whatever the permission result was.
                setState(state.copy(showLocationPermissionPrompt = false))
                // When permission is granted, no load starts here; loading waits for a LoadStudios
                // event that carries a location.
                if (!event.isGranted) {
                    // A denied permission falls back to the default location.
                    handleEvent(MapStudioEvent.LoadStudios(DefaultLocation.getDefaultLatLng()))
                }
            }
        }
    }

    /**
     * Holds the log tag that every logErrorWithCause call in this class uses.
     */
    companion object {
        /**
         * Passed as the first argument of each error log call.
         */
        private const val TAG = "StudiosViewModel"
    }
}

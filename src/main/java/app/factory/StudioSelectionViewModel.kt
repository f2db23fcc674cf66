package app.factory

import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.GeocoderService
import app.booking3.StudioRepository
import app.booking6.filterByDistance
import app.booking6.filterByKeyword
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromStudio
import app.extensions3.RxZipHelper
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.extensions3.removeWhitespace
import app.inject.NavigationAction
import app.studio.StudioListEvent
import app.studio.StudioListViewModel
import app.studio.StudioNavData
import analytics.events.AnalyticsTracker
import analytics.events.StudioSelected
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.entities.LatLng
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import studios.alwaysEnabled
import studios.getPostcodePattern
import studios.getPostcodePattern
import java.util.concurrent.TimeUnit

class StudioSelectionViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudioRepository,
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker,
    private val geocoderService: GeocoderService
) : StudioListViewModel(schedulersProvider) {
    private var userEmail: String? = null
    private val searchSubject: PublishSubject<String> = PublishSubject.create()

    private var location = LatLng(0.0, 0.0)
    var studios: Pair<List<Studio>, List<Studio>> = Pair(listOf(), listOf())

    /**
     * setupSearch runs at construction, so SearchTextUpdate events are handled even before any
     * studios load; they filter the empty lists until then.
     */
    init {
        setupSearch()
    }

    /**
     * Fetch studios that user is a member of based on their email if available and not in guest mode
     */
    private fun fetchStudios(): Single<LocationsResponse> {
        // Guest mode, or a null or empty email, skips the user request and yields an empty
        // response, so every studio lands in otherStudios.
        return if (!state.isGuestMode && !userEmail.isNullOrEmpty()) studiosService.fetchLocationsForUser(
            requireNotNull(userEmail)
        ) else Single.just(
            LocationsResponse(emptyList())
        )
    }

    /**
     * Loads studios and updates state using the given location.
     * @param location The user's location
     */
    private fun loadStudiosNear(location: LatLng) {
        addDisposable(
            RxZipHelper.zip2(
                fetchStudios(),
                studiosService.fetchNearbyLocations(location).subscribeOn(schedulers.ioScheduler()),
                schedulers.ioScheduler()
            )
                .map { response ->
                    val userStudios = response.first
                    val nearbyStudios = response.second

                    // Map user studios by ID for efficient lookups
                    val userStudioIds = userStudios.locations.associateBy { it.id }

                    // Filter out nearby studios that are already in the user's studio list
                    val otherStudios = nearbyStudios.locations.filter { it.id !in userStudioIds }

                    userStudios.locations to otherStudios
                }
                .observeOnSingle(schedulers)
                .subscribe({ results ->
                    studios = results
                    state = (
                        state.copy(
                            isLoading = false,
                            userStudios = results.first,
                            otherStudios = results.second
                        )
                    )
                }, { error ->
                    logErrorWithCause(
                        "StudioSelectionViewModel",
                        error,
                        "Error loading studios"
                    )
                    // On failure the studios lists in state are kept, so the previous results stay
                    // visible alongside the error.
                    state = (
                        state.copy(
                            isLoading = false,
                            errorMessage = errorHandler.getErrorMessage(error)
                        )
                    )
                }))
    }


    /**
     * Refresh studio list.
     */
    private fun refresh() {
        // Clearing errorMessage before the reload means a new failure is the only error shown.
        state = state.copy(isLoading = true, errorMessage = null)
        loadStudiosNear(location)
    }

    /**
     * Filters the provided studios by a search query.
     * If no studios match the query and the query is a postcode, geocode the query and filter by distance.
     *
     * @param studios the list of all studios
     * @param searchText the user input from the search bar
     * @return filtered list of studios
     */
    private fun filterStudiosByQuery(studios: List<Studio>, searchText: String): List<Studio> {
        val brand = brandService.getBrand()
        val pattern = brand.getPostcodePattern()
        val keywordFiltered = studios.filterByKeyword(searchText, true)
        // Geocoding runs only when the keyword finds nothing and the whole query matches the
        // brand's postcode pattern. Any keyword hit wins over a distance search.
        return if (keywordFiltered.isEmpty() && Regex(pattern).matches(searchText)) {
            val userLatLng = geocoderService.geocodeAddress(searchText)
            // If geocoding returns null, the result is an empty list rather than the unfiltered
            // studios.
            userLatLng?.let { studios.map { it to LatLng(it.latitude, it.longitude) }.filterByDistance(userLatLng) }
                ?: emptyList()
        } else {
            keywordFiltered
        }
    }

    /**
     * Checks if the selected studio in [StudioListEvent.AuthNavigation.studio] is the one that the user has already
     * selected previously.
     */
    @Suppress("DuplicatedCode")
    private fun StudioListEvent.AuthNavigation.isCurrentStudio(): Boolean {
        // A match counts only for a registered user who is logged in. Otherwise this is false even
        // when the ids agree.
        if (isRegistered && authService.isLoggedIn()) {
            return authService.getSelectedStudio()?.id == studio.id
        }
        return false
    }

    /**
     * Sets up a search observable to filter studios based on a text query.
     */
    private fun setupSearch() {
        // Debounce waits 200 ms after the last keystroke, so fast typing filters only once.
        // Stripping whitespace before distinctUntilChanged means a query that differs only in
        // spaces never re-filters.
        val observable = searchSubject
            .debounce(200, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
            .map { it.removeWhitespace() }
            .distinctUntilChanged()
            .map { keyword ->
                val userFiltered = filterStudiosByQuery(studios.first, keyword)
                val otherFiltered = filterStudiosByQuery(studios.second, keyword)

                Triple(userFiltered, otherFiltered, keyword)
            }

        addDisposable(observable.observeOnObservable(schedulers)
            .subscribe({ (userFiltered, otherFiltered, keyword) ->
                state = state.copy(
                    userStudios = userFiltered,
                    otherStudios = otherFiltered,
                    currentSearchKeyword = keyword
                )
            },
                { logErrorWithCause("StudioSelectionViewModel", it, "Error processing search update") }))
    }

    /**
     * Handles logic when the view [event]s are received.
     * @param event A [StudioListEvent]
     */
    override fun handleEvent(event: StudioListEvent) {
        when (event) {
            is StudioListEvent.LoadStudios -> {
                // Load studios near the specified location
                userEmail = event.userEmail
                // Stored so refresh reloads around the same point. Until the first LoadStudios it
                // is 0,0.
                location = event.location

                // Set the "loading" state initially based on whether we have studios to display
                state = (
                    state.copy(
                        isLoading = event.studios.isNullOrEmpty(),
                        otherStudios = event.studios ?: listOf(),
                        isGuestMode = event.guestMode,
                        displaySearchBar = event.studios.isNullOrEmpty(),
                        referralModeEnabled = event.referralModeEnabled
                    )
                )

                // When the event already carries studios, no request is made and they are shown as
                // otherStudios with the search bar hidden. The studios property is not set here,
                // so searching filters whatever it held before.
                if (event.studios.isNullOrEmpty()) {
                    // Load studios asynchronously and update the view
                    loadStudiosNear(event.location)
                }
            }

            is StudioListEvent.SearchTextUpdate -> {
                // Apply search text to filter studios
                searchSubject.onNext(event.searchText)
            }

            is StudioListEvent.Empty -> {
                // Refresh studio list
                refresh()
            }

            is StudioListEvent.FendeTraNavigation -> {
                // Navigate to class points page
                emitAction(NavigationAction.Navigate2("class_points", event.studio))
            }

            is StudioListEvent.AuthNavigation -> {
                // Navigate based on authorization status
                val action = when {
                    // Branch order matters: the current-studio check must come before the
                    // registered check, or a registered user re-picking their studio would get a
                    // status action instead of going home.
                    event.isCurrentStudio() -> {
                        // Navigate to the home page if the user has selected this studio previously
                        NavigationAction.Navigate2("home")
                    }
                    // Registered users get a status action for the studio
                    event.isRegistered -> NavigationAction.CloseScreenWithResults(
                        1,
                        event.studio
                    )

                    // Navigate to the register page when the brand always has registration enabled
                    brandService.getBrand().alwaysEnabled() -> {
                        // This route always passes false as the second StudioNavData value, since
                        // only non-registered users reach this branch.
                        NavigationAction.Navigate2(
                            "register",
                            StudioNavData(
                                event.studio,
                                false
                            )
                        )
                    }
                    // Otherwise, navigate to studio details page
                    else -> NavigationAction.Navigate2(
                        "studio_beldania",
                        StudioNavData(event.studio, event.isRegistered)
                    )
                }
                // Logged for every AuthNavigation event, whichever navigation branch was picked,
                // and before the action is emitted.
                eventTracker.logEvent(
                    StudioSelected(
                        event.studio.fromStudio(),
                        event.isRegistered
                    )
                )
                emitAction(action)
            }

            is StudioListEvent.StudioItemClick -> {
                when {
                    // In guest mode, set the session flag, store the studio and navigate home
                    state.isGuestMode -> {
                        // The flag is set and the studio stored before navigating, so home opens
                        // with the studio already saved.
                        authService.setSessionFlag(true)
                        studiosService.storeStudio(event.studio)
                        emitAction(NavigationAction.Navigate2("home"))
                    }
                    // Default case, navigate to studio details page
                    else -> {
                        emitAction(
                            NavigationAction.Navigate2(
                                "studio_beldania",
                                StudioNavData(event.studio, event.isRegistered)
                            )
                        )
                    }
                }
            }
        }
    }

    companion object
}

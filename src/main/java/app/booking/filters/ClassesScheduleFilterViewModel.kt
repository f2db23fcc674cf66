/*
 * Runs a class-schedule filter screen: it builds the filter list from the injected FilterState,
 * keeps a working list of selected filters, and manages favorite flags for each item with
 * optimistic UI updates. handleEvent is the single entry point; an ApplyFiltersEvent while Loading
 * or Error triggers loadFilters, which sets Content and then loadFavoriteStates fills
 * favoriteStates. The toggle, favorite and visibility handlers cast state to
 * FilterUiState.Content, so they need loadFilters to have succeeded first. ResetDateEvent writes
 * the selection back to FilterState, logs analytics, posts a FilterUpdate on the bus and navigates
 * back.
 */
package app.booking.filters

import analytics.events.AnalyticsTracker
import analytics.events.FavoriteClassToggle
import analytics.events.FavoriteInstructorToggle
import analytics.events.SaveFilters
import app.booking2.BaseFilterViewModel
import app.booking2.FilterEvent
import app.booking2.FilterUiState
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromClassDetail
import app.dto.fromInstructorDto
import app.dto.fromStudio
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnSingle
import app.extensions3.replaceIf
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio2.FilterCategory
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.FilterDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ClassesScheduleFilterViewModel(
    schedulersProvider: SchedulersProvider,
    private val communicationBroker: CommunicationBus,
    private val brandService: ClassCatalogRepository,
    private val authService: AuthService,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker,
    private val classesScheduleFilterData: FilterState
) : BaseFilterViewModel(schedulersProvider) {

    companion object {
        private const val TAG = "ClassesScheduleFilterViewModel"
    }

    /**
     * Working selection, seeded in loadFilters with the items already selected and changed in
     * place by FilterToggleEvent; ResetDateEvent hands this same list instance to FilterState.
     */
    private val selectedFilters = mutableListOf<FilterDto>()

    /**
     * Optimistic favorite toggle: on subscribe the flag is flipped and marked in progress, on
     * success the flipped flag stays and progress clears, on error the original flag is restored.
     * Example: isFavorite false shows true with a request in progress, then ends as true, or as
     * false if the call fails.
     */
    private fun toggleFavorite(
        favoriteState: FavoriteState,
        dto: FilterDto
    ) {
        // Captured before subscribing so every callback derives from the value at tap time rather
        // than from whatever favoriteStates holds by then.
        val initialFavoriteState = favoriteState.isFavorite
        createFavoriteToggle(favoriteState, dto).doOnSubscribe {
            (state as FilterUiState.Content).let {
                val favoriteList = it.favoriteStates.toMutableMap().apply {
                    this[favoriteState.id] = favoriteState.copy(
                        isFavorite = !initialFavoriteState,
                        isRequestInProgress = true
                    )
                }
                setState(
                    it.copy(
                        favoriteStates = favoriteList
                    )
                )
            }
        }.observeOnCompletable(schedulers).subscribe(
            {
                (state as FilterUiState.Content).let {
                    val favoriteList = it.favoriteStates.toMutableMap().apply {
                        this[favoriteState.id] = favoriteState.copy(
                            isFavorite = !initialFavoriteState,
                            isRequestInProgress = false
                        )
                    }
                    setState(
                        it.copy(
                            favoriteStates = favoriteList
                        )
                    )
                }
            },
            { error ->
                logErrorWithCause(
                    TAG,
                    error,
                    "Error toggling favorite state in item ${dto.id}"
                )
                // The error message is emitted first, then the entry is rolled back to
                // initialFavoriteState.
                emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                (state as FilterUiState.Content).let {
                    val favoriteList = it.favoriteStates.toMutableMap().apply {
                        this[favoriteState.id] = favoriteState.copy(
                            isFavorite = initialFavoriteState,
                            isRequestInProgress = false
                        )
                    }
                    setState(
                        it.copy(
                            favoriteStates = favoriteList
                        )
                    )
                }
            }
        ).let { addDisposable(it) }
    }

    /**
     * Maps each item to a FavoriteState whose isFavorite is true when the fetched id collection
     * contains its id, keyed by id. Example: items a and b with fetched ids {b} give {a: false, b:
     * true}. The whole favoriteStates map is replaced; on failure the error is only logged and
     * state is left as it was.
     */
    private fun loadFavoriteStates(favoriteList: List<FilterDto>) {
        brandService.getFavoriteIds().map { favIds ->
            favoriteList.map {
                FavoriteState(
                    id = it.id,
                    name = it.name,
                    isFavorite = favIds.contains(it.id)
                )
            }.associateBy { it.id }
        }.observeOnSingle(schedulers).subscribe({ favoriteStates ->
            (state as FilterUiState.Content).let {
                setState(
                    it.copy(
                        favoriteStates = favoriteStates
                    )
                )
            }
        }, {
            logErrorWithCause(TAG, it, "Error fetching favorites")
        }).let { addDisposable(it) }
    }

    /**
     * Chooses the repository call by item type and returns a Completable that toggleFavorite
     * subscribes to. A Time item yields an immediate error, which sends toggleFavorite down its
     * rollback and error-message path.
     */
    private fun createFavoriteToggle(
        favoriteState: FavoriteState,
        dto: FilterDto
    ) = when (dto) {
        is FilterDto.Class -> {
            val classId = favoriteState.id
            val className = favoriteState.name
            // Holds the flag as it was before the tap; the repository receives that value, while
            // analytics logs its negation as the resulting state.
            val newFavoriteState = favoriteState.isFavorite
            brandService.toggleClassFavorite(classId, className, newFavoriteState).doOnComplete {
                eventTracker.logEvent(
                    FavoriteClassToggle(
                        dto.classDetails.fromClassDetail(),
                        "Filter Screen",
                        !newFavoriteState
                    )
                )
            }
        }
        is FilterDto.Instructor -> {
            val instructorId = favoriteState.id
            val instructorName = favoriteState.name
            val newFavoriteState = favoriteState.isFavorite
            brandService.toggleInstructorFavorite(instructorId, instructorName, newFavoriteState)
                .doOnComplete {
                    eventTracker.logEvent(
                        FavoriteInstructorToggle(
                            dto.instructor.fromInstructorDto(),
                            "Filter Screen",
                            !newFavoriteState
                        )
                    )
                }
                .doOnError { e ->
                    logErrorWithCause(
                        TAG,
                        e,
                        "Error toggling favorite status in instructor ${dto.instructor.id}"
                    )
                }
        }
        is FilterDto.Time -> Completable.error(Error("Can't favorite time slot."))
    }

    /**
     * Logs the names of the current working selection together with the selected or default
     * studio.
     */
    private fun trackSelectedFilters() {
        val selectedFilterNames = selectedFilters.map { it.name }
        eventTracker.logEvent(
            SaveFilters(
                authService.getSelectedStudioOrDefault().fromStudio(),
                selectedFilterNames
            )
        )
    }

    private fun updateFilterToggle(event: FilterEvent.ToggleFiltersVisibilityEvent) {
        (state as FilterUiState.Content).let {
            // INSTRUCTOR flips the instructors list; every other category flips the classes list.
            val newState = if (event.filterCategory == FilterCategory.INSTRUCTOR) {
                it.copy(isInstructorsListCollapsed = !it.isInstructorsListCollapsed)
            } else {
                it.copy(isClassesListCollapsed = !it.isClassesListCollapsed)
            }
            setState(newState)
        }
    }

    /**
     * Every entry in FilterState.selectedFilters is marked selected when FilterState.filterList
     * contains it. Example: entries [A, B] with filterList [B] give A unselected and B selected.
     */
    private fun loadFilters() {
        Single.just(classesScheduleFilterData.selectedFilters)
            .map { filters ->
                filters.map { filter ->
                    filter.withSelected(
                        classesScheduleFilterData.filterList.contains(filter)
                    )
                }
            }
            .observeOnSingle(schedulers).subscribe({ filterList ->
                if (filterList.isEmpty()) {
                    // An empty list is shown as an error rather than an empty Content.
                    setState(FilterUiState.Error)
                } else {
                    // Seeds the working selection with the items shown as selected, so later
                    // toggles and ResetDateEvent start from them.
                    selectedFilters.addAll(filterList.filter { it.isSelected })
                    setState(
                        FilterUiState.Content(
                            filters = filterList,
                            isLoggedIn = authService.isLoggedIn()
                        )
                    )
                    // Favorites load only after Content is set, because loadFavoriteStates casts
                    // state to Content.
                    loadFavoriteStates(filterList)
                }
            }, {
                setState(FilterUiState.Error)
            }).let { addDisposable(it) }
    }

    override fun handleEvent(event: FilterEvent) {
        when (event) {
            is FilterEvent.ResetDateEvent -> {
                // Assigns the list by reference, so any later change to selectedFilters here also
                // changes FilterState.filterList.
                classesScheduleFilterData.filterList = selectedFilters
                trackSelectedFilters()
                communicationBroker.postResult(UiEvent.FilterUpdate(selectedFilters))
                emitAction(NavigationAction.Navigate2("previous"))
            }
            is FilterEvent.ClearAllFiltersEvent -> {
                // Navigates back without writing the selection to FilterState or posting an
                // update.
                emitAction(NavigationAction.Navigate2("previous"))
            }
            is FilterEvent.FilterToggleEvent -> {
                val isNowSelected = !event.filter.isSelected
                val toggledFilter = event.filter.withSelected(isNowSelected)

                if (isNowSelected) {
                    // The stored copy carries isSelected true.
                    selectedFilters.add(toggledFilter)
                } else {
                    // Removes the item as displayed, which has isSelected true, the same form
                    // added when it was selected.
                    selectedFilters.remove(event.filter)
                }

                (state as FilterUiState.Content).let {
                    // replaceIf receives the toggled copy and a predicate matching the tapped
                    // item, so the shown list reflects the new selection flag.
                    setState(
                        it.copy(
                            filters = it.filters.replaceIf(toggledFilter) { filter ->
                                filter == event.filter
                            }
                        )
                    )
                }
            }
            is FilterEvent.ApplyFiltersEvent -> {
                // Loads filters only from Loading or Error, passing through Empty first; from any
                // other state the current state is set again without reloading.
                if (state in listOf(FilterUiState.Loading, FilterUiState.Error)) {
                    setState(FilterUiState.Empty)
                    loadFilters()
                } else {
                    setState(state)
                }
            }
            is FilterEvent.FilterItemFavoriteEvent -> {
                toggleFavorite(event.favoriteState, event.item)
            }
            is FilterEvent.ToggleFiltersVisibilityEvent -> {
                updateFilterToggle(event)
            }
        }
    }
}

/*
 * Drives a studio filter screen, where handleEvent routes each intent to a private method. Loading
 * zips nearby locations, favorite ids and stored filters on the io scheduler. It splits studios
 * into a stored-or-favorite list and the ten nearest others, and builds a favorite-state map keyed
 * by id. Selection toggles only edit state, while favorite toggles call the repository with an
 * optimistic state change that is reverted on error. Refresh replaces the stored filters, saves
 * the selection and title, then posts the result and closes; each subscription is registered with
 * addDisposable.
 */
package app.booking4

import app.booking2.StudioIntent
import app.booking2.StudioListViewModel
import app.booking3.AuthService
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.RxZipHelper
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.StudioFilterEntity
import app.resources.StringLookup
import app.studio2.StudioFilterDto as Studio2
import app.studio2.toStudioFilterDto
import com.cyvator.api.entities.Studio
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.FavoriteState

class StudioFilterViewModel(
    private val studiosService: StudioRepository,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBus: CommunicationBus,
    private val stringProvider: StringLookup,
    private val authService: AuthService,
    schedulersProvider: SchedulersProvider
) : StudioListViewModel(schedulersProvider) {

    /**
     * The third zipped result, the filter entities from getFilters, is bound as favoriteStudios
     * and passed to buildStudioItems under that name.
     */
    private fun loadStudios(event: StudioIntent.LoadStudios) {
        val disposable = RxZipHelper.zip3(
            studiosService.fetchNearbyLocations(event.latLng),
            studiosService.getFavoriteStudioIds(),
            studiosService.getFilters(),
            schedulers.ioScheduler()
        ).map { (apiLocations, favoriteIds, favoriteStudios) ->
            val items = buildStudioItems(apiLocations.locations, favoriteStudios, favoriteIds)
            // Each item lands in exactly one bucket, checked in order. A studio that is both
            // stored and favorite goes to mainLocations only.
            val mainLocations = mutableListOf<Studio2>()
            val selectedLocations = mutableListOf<Studio2>()
            val otherLocations = mutableListOf<Studio2>()

            items.forEach { item ->
                when {
                    // getStoredIdList is called again for every item inside this loop.
                    authService.getStoredIdList().contains(item.id) -> {
                        mainLocations.add(item)
                    }
                    favoriteIds.contains(item.id) -> {
                        selectedLocations.add(item)
                    }
                    else -> {
                        otherLocations.add(item)
                    }
                }
            }

            // Sort those that are neither main nor favorite by distance
            // then take first 10
            val sortedOthers = otherLocations
                .sortedWith { studio1, studio2 ->
                    compareValues(
                        studio1.location.distanceTo(event.latLng),
                        studio2.location.distanceTo(event.latLng)
                    )
                }
                .take(10)

            // Favorite states are built for every item, including others dropped by take(10), so
            // the map can hold ids not shown in either list.
            val favoriteStates = items.map { studio ->
                FavoriteState(
                    id = studio.id,
                    name = studio.name,
                    isFavorite = favoriteIds.contains(studio.id)
                )
            }

            // The first list puts stored-id studios before favorites, each kept in item order.
            Triple(
                mainLocations + selectedLocations,
                sortedOthers,
                favoriteStates.associateBy { it.id }
            )
        }.observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(loading = true, error = false)) }
            .subscribe({ (mainList, nearbyList, favoriteStates) ->
                setState(
                    state.copy(
                        loading = false,
                        guestMode = authService.hasStoredStudio(),
                        selectedStudioIds = authService.getStoredIdList(),
                        selectedOrFavoriteStudios = mainList,
                        nearbyStudios = nearbyList,
                        favoriteStates = favoriteStates,
                    )
                )
            }, { throwable ->
                logErrorWithCause(
                    TAG, throwable, "Error fetching studios"
                )
                // On failure the earlier lists stay in state; only loading and error change.
                setState(state.copy(loading = false, error = true))
            })
        addDisposable(disposable)
    }

    /**
     * Marks each fetched studio as favorite by id, then appends the stored filter entities that
     * are not among the fetched studios, so they still appear. The check compares entity name with
     * studio id. For example, fetched ids [a, b] and entities named a and c give dtos a, b, then
     * c.
     */
    private fun buildStudioItems(
        studios: List<Studio>,
        favoriteStudios: List<StudioFilterEntity>,
        favoriteIds: List<String>,
    ): List<Studio2> {
        val studiosItems = studios.map {
            val isFavorite = favoriteIds.contains(it.id)
            it.toStudioFilterDto(isFavorite)
        }
        // By adding below we maintain favorites even after removing from studio list
        val studiosIds = studios.map { it.id }
        val favoritesItems = favoriteStudios.filter {
            !studiosIds.contains(it.name)
        }.map { it.toStudioFilterDto() }
        return studiosItems + favoritesItems
    }

    /**
     * Builds the title from the current selection, then replaces the stored filters. Saving and
     * notifying happen only after the replacement completes. With one selected id the title is
     * that studio's name, or empty if the id is in neither list. With three ids it is a format
     * string from the lookup filled with 3.
     */
    private fun updateToolbarTitle() {
        val isSingleSelection = state.selectedStudioIds.size == 1
        val allStudioIds = state.selectedOrFavoriteStudios.plus(state.nearbyStudios)
        val selectedTitle = if (isSingleSelection) {
            // Take the name of the Filter selected if single selected
            allStudioIds.find { it.id == state.selectedStudioIds[0] }?.name ?: ""
        } else {
            // Otherwise take placeholder
            stringProvider.getString(21)
                .format(state.selectedStudioIds.size)
        }

        // Save the newly selected and unselected favorite
        val favoriteIds = allStudioIds.map { it.id }
        // completeFilters is every displayed id followed by every selected id.
        val completeFilters = favoriteIds + state.selectedStudioIds
        val disposable = studiosService.replaceStudioFilters(completeFilters).observeOnCompletable(
            schedulers
        ).doOnComplete {
            // doOnComplete runs before the subscribe callback, so ids and title are saved before
            // the update event is posted.
            saveFilters(selectedTitle)
        }.subscribe({
            notifySelectionDone(selectedTitle)
        }, {
            // On failure nothing is saved, no event is posted and the screen stays open.
            logErrorWithCause(TAG, it, "Error removing and saving filters")
        })
        addDisposable(disposable)
    }

    private fun saveFilters(selectedTitle: String) {
        // The ids are read from state when the write completes, while the title was computed when
        // Refresh was handled.
        authService.setFavoriteIds(state.selectedStudioIds)
        authService.setStoredUserKey(selectedTitle)
    }

    private fun notifySelectionDone(selectedTitle: String) {
        // Listeners get the selected ids and title, and then the screen closes.
        communicationBus.postResult(
            UiEvent.StudioFilterUpdate(
                selectedStudios = state.selectedStudioIds, title = selectedTitle
            )
        )
        emitAction(NavigationAction.Close())
    }

    /**
     * Works on a copy of the selected list. For example, [a, b] toggled with b gives [a], and
     * toggled with c gives [a, b, c].
     */
    private fun toggleFilter(studioId: String) {
        val isSelected = state.selectedStudioIds.contains(studioId)
        val modifiedFilters = state.selectedStudioIds.toMutableList()
        if (isSelected) {
            modifiedFilters.remove(studioId)
        } else {
            modifiedFilters.add(studioId)
        }
        setState(state.copy(selectedStudioIds = modifiedFilters))
    }

    /**
     * Flips the favorite in state as soon as the call is subscribed and marks it in progress.
     * Success keeps the flipped value and clears the flag. Failure shows an error and restores the
     * old value.
     */
    private fun toggleFavorite(oldState: FavoriteState) {
        val oldIsFavorite = oldState.isFavorite
        val studioId = oldState.id
        // The service receives the favorite state as it was before the toggle
        val disposable = studiosService.setStudioFavorite(
            oldState.id, oldState.name, oldIsFavorite
        ).doOnSubscribe {
            // Each update copies the current map, so entries for other studios that changed
            // meanwhile are kept.
            val newStates = state.favoriteStates.toMutableMap()
            newStates[studioId] =
                oldState.copy(isFavorite = !oldIsFavorite, isRequestInProgress = true)
            setState(
                state.copy(
                    favoriteStates = newStates
                )
            )
        }.observeOnCompletable(schedulers).subscribe({
            val newStates = state.favoriteStates.toMutableMap()
            newStates[studioId] =
                oldState.copy(isFavorite = !oldIsFavorite, isRequestInProgress = false)
            setState(
                state.copy(
                    favoriteStates = newStates
                )
            )
        }, {
            logErrorWithCause(TAG, it, "Error toggling favorite state for studio $studioId")
            emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
            val newStates = state.favoriteStates.toMutableMap()
            newStates[studioId] = oldState.copy(isFavorite = oldIsFavorite, isRequestInProgress = false)
            setState(
                state.copy(
                    favoriteStates = newStates
                )
            )
        })
        addDisposable(disposable)
    }

    /**
     * Refresh, through updateToolbarTitle, is the intent that commits the filter selection and
     * closes the screen.
     */
    override fun handleEvent(event: StudioIntent) {
        when (event) {
            is StudioIntent.LoadStudios -> loadStudios(event)
            is StudioIntent.ToggleCheckState -> toggleFilter(event.studioId)
            is StudioIntent.ToggleFavoriteState -> toggleFavorite(event.favoriteState)
            is StudioIntent.Refresh -> updateToolbarTitle()
        }
    }

    companion object {
        private const val TAG = "StudioFilterViewModel"
    }
}

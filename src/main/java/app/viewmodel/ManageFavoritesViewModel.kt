/*
 * Loads three favorite lists (instructors, class categories, studios) from the profile repository,
 * maps them to display items and keeps them in the view state, and removes single favorites on
 * request. The init block seeds the session email and starts the first load. handleEvent sends
 * removal clicks to removeFavorite and every other event to a reload. A successful removal edits
 * the matching list locally instead of reloading. A failed load sets the error flag, while a
 * failed removal emits an error action.
 */
package app.viewmodel

import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logError
import app.core.utils.logErrorWithCause
import app.extensions3.RxZipHelper
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.mapping.Favorite
import app.performance.FavoritesAction as FavoritesEvent
import app.performance.FavoritesAction.RemoveFavoriteClick
import app.performance.FavoritesViewModel
import com.cyvator.core.ErrorMessageProvider
import favorites.FavoriteItem
import favorites.toFavoriteItem

class ManageFavoritesViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val userService: ProfileRepository,
    private val errorHandler: ErrorMessageProvider
) : FavoritesViewModel(schedulersProvider) {

    init {
        updateState { state -> state.copy(email = authService.getCurrentSession()?.email) }
        loadFavorites()
    }

    private fun loadFavorites() {
        // The three lists arrive as one Triple in instructor, class, studio order, which both the
        // mapper and the success branch rely on.
        RxZipHelper.zip3(userService.getFavorites("INSTRUCTOR"), userService.getFavorites("CLASS_CATEGORY"), userService.getFavorites("STUDIO"), schedulers.ioScheduler())
            .map { FavoritesMapper.mapResponse(it) }
            .observeOnSingle(schedulers)
            .doOnSubscribe { updateState { state -> state.copy(isError = false) } }
            .subscribe(
                { updateState { state -> state.copy(instructors = it.first, classes = it.second, studios = it.third) } },
                {
                    logErrorWithCause(TAG, it, "Error fetching favorites")
                    // Only the flag is set and already loaded lists stay in the state; any
                    // non-removal event retries the load.
                    updateState { state -> state.copy(isError = true) }
                }
            )
            .let(::addDisposable)
    }

    private fun removeFavorite(event: RemoveFavoriteClick) {
        event.favoriteItem.run {
            userService.removeFavorite(id, type)
                .observeOnCompletable(schedulers)
                .subscribe(
                    {
                        // The local list changes only after the server call completes, by removing
                        // the first item equal to the clicked one. Any type other than INSTRUCTOR
                        // or CLASS_CATEGORY is treated as a studio.
                        updateState { state ->
                            when (type) {
                                "INSTRUCTOR" -> state.copy(instructors = state.instructors.toMutableList().apply { remove(event.favoriteItem) })
                                "CLASS_CATEGORY" -> state.copy(classes = state.classes.toMutableList().apply { remove(event.favoriteItem) })
                                else -> state.copy(studios = state.studios.toMutableList().apply { remove(event.favoriteItem) })
                            }
                        }
                    },
                    {
                        logError(TAG, "Error removing item with id $id from favorites")
                        // Removal failures leave the state unchanged and surface as a navigation
                        // error action rather than the load error flag.
                        emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it, true)))
                    }
                )
                .let(::addDisposable)
        }
    }

    /**
     * Every event other than a removal click reloads all three lists, which also acts as the retry
     * after a load error.
     */
    override fun handleEvent(event: FavoritesEvent) {
        when (event) {
            is RemoveFavoriteClick -> removeFavorite(event)
            else -> loadFavorites()
        }
    }

    private object FavoritesMapper {

        fun mapResponse(res: Triple<List<Favorite>, List<Favorite>, List<Favorite>>): Triple<List<FavoriteItem>, List<FavoriteItem>, List<FavoriteItem>> =
            Triple(
                res.first.map { it.toFavoriteItem() },
                res.second.map { it.toFavoriteItem() },
                res.third.map { it.toFavoriteItem() }
            )
    }

    companion object {
        private const val TAG = "ManageFavoritesViewModel"
    }
}

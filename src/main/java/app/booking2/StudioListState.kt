/*
 * Holds an immutable studio list screen state. StudioListViewModel creates its first one with
 * loading set to true and every other field at its empty default.
 */
package app.booking2

import app.studio2.StudioFilterDto as Studio2
import com.cyvator.core.FavoriteState

data class StudioListState(
    val loading: Boolean = false,
    val error: Boolean = false,
    val guestMode: Boolean = false,
    val selectedStudioIds: List<String> = emptyList(),
    val selectedOrFavoriteStudios: List<Studio2> = emptyList(),
    val nearbyStudios: List<Studio2> = emptyList(),
    val favoriteStates: Map<String, FavoriteState> = emptyMap()
)

package app.booking2

import app.studio2.Studio2
import com.cyvator.core.FavoriteState

/**
 * favoriteStates is keyed by a String, and selectedStudioIds holds chosen ids apart from the
 * studio lists.
 */
data class StudioListState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isGuestMode: Boolean = false,
    val selectedStudioIds: List<String> = emptyList(),
    val selectedOrFavoriteStudios: List<Studio2> = emptyList(),
    val nearbyStudios: List<Studio2> = emptyList(),
    val favoriteStates: Map<String, FavoriteState> = emptyMap()
)

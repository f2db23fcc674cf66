/*
 * Models the four screen states a filter view model can expose, of which only Content carries
 * data.
 */
package app.booking2

import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.FilterDto

sealed class FilterUiState {

    /**
     * Both lists start collapsed, favorites empty and the user logged out unless the caller passes
     * other values.
     */
    data class Content(
        val filters: List<FilterDto>,
        val isInstructorsListCollapsed: Boolean = true,
        val isClassesListCollapsed: Boolean = true,
        val favoriteStates: Map<String, FavoriteState> = emptyMap(),
        val isLoggedIn: Boolean = false
    ) : FilterUiState()

    object Loading : FilterUiState()

    object Error : FilterUiState()

    object Empty : FilterUiState()
}

/*
 * Immutable state for the studio list screen; the no-argument form is the initial state that
 * StudioListViewModel hands to BaseViewModel.
 */
package app.studio

import com.cyvator.api.entities.Studio

/**
 * Defaults start the screen loading and in guest mode, with the search bar hidden and no error.
 */
data class StudioListState(
    val isLoading: Boolean = true,
    val userStudios: List<Studio> = emptyList(),
    val otherStudios: List<Studio> = emptyList(),
    val currentSearchKeyword: String = "",
    val errorMessage: String? = null,
    val isGuestMode: Boolean = true,
    val displaySearchBar: Boolean = false,
    val referralModeEnabled: Boolean = false
) {
    // Printed under the name ViewState
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, userStudios=$userStudios, otherStudios=$otherStudios, " +
            "currentSearchKeyword=$currentSearchKeyword, errorMessage=$errorMessage, isGuestMode=$isGuestMode, " +
            "displaySearchBar=$displaySearchBar, referralModeEnabled=$referralModeEnabled)"
}

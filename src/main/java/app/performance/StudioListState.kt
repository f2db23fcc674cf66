/*
 * Studio list state that holds the user's studios, the current studio name, and separate general
 * and authentication error flags. The studio list is empty by default.
 */
package app.performance

import com.cyvator.core.studio.StudioDto

data class StudioListState(
    val isLoading: Boolean = false,
    val studioName: String? = null,
    val isError: Boolean = false,
    val isAuthError: Boolean = false,
    val userStudios: List<StudioDto> = emptyList()
) {
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, studioName=$studioName, isError=$isError, isAuthError=$isAuthError" +
            ", userStudios=$userStudios)"
}

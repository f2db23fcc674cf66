/*
 * Immutable state for a studio map screen, covering the loading flag, the studio lists for map,
 * carousel and search, the camera position and zoom, the search input, the user location and the
 * prompts.
 */
package app.studio3

import com.cyvator.core.entities.LatLng

/**
 * `isLoading` defaults to true, so a freshly built state already shows loading.
 */
data class ViewState(
    val isLoading: Boolean = true,
    val nearbyStudios: List<MapStudioDto> = emptyList(),
    val carouselItems: List<MapStudioDto> = emptyList(),
    val searchItems: List<MapStudioDto> = emptyList(),
    val nearestStudio: MapStudioDto? = null,
    val lastCameraPositionOnMap: LatLng? = null,
    val lastZoomLevel: Float? = null,
    val currentSearchString: String = "",
    val isSearchResultVisible: Boolean = false,
    val visibleClusters: Boolean = false,
    val userLocation: LatLng? = null,
    val selectedStudio: String = "",
    val errorMessage: String? = null,
    val isLoggedIn: Boolean = false,
    val showLocationPermissionPrompt: Boolean = false
)

/*
 * Defines the closed set of events the map studio code can receive, so a when over MapStudioEvent
 * can cover every case without an else branch.
 */
package app.studio3

import com.cyvator.core.entities.LatLng

sealed class MapStudioEvent {
    data class LoadStudios(val location: LatLng) : MapStudioEvent()
    data class SearchTextUpdate(val searchText: String) : MapStudioEvent()
    data class StudioSelected(val studioId: String) : MapStudioEvent()
    /**
     * Carries the ids of studios whose markers are visible, plus whether clusters are shown.
     */
    data class MarkersVisibilityChange(val visibleStudios: Set<String>, val clustersVisible: Boolean) :
        MapStudioEvent()

    data class CameraPositionChanged(val position: LatLng, val zoomLevel: Float) : MapStudioEvent()
    data class CarouselItemClicked(val studio: MapStudioDto, val isStudioFilterFlow: Boolean) :
        MapStudioEvent()

    /**
     * Objects carry no data, so one shared instance stands for every occurrence.
     */
    object ListScrolled : MapStudioEvent()
    object MapIdle : MapStudioEvent()
    data class FavoriteToggle(val studio: MapStudioDto) : MapStudioEvent()
    data class PermissionPromptDismiss(val isGranted: Boolean) : MapStudioEvent()
    object Retry : MapStudioEvent()
}

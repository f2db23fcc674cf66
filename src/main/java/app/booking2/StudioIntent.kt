/*
 * Defines the studio list actions: load studios around a location, refresh, toggle one studio's
 * check state by id, and change a favorite state.
 */
package app.booking2

import com.cyvator.core.FavoriteState
import com.cyvator.core.entities.LatLng

sealed class StudioIntent {
    data class LoadStudios(val latLng: LatLng) : StudioIntent()

    object Refresh : StudioIntent()

    data class ToggleCheckState(
        val studioId: String,
    ) : StudioIntent()

    data class ToggleFavoriteState(val favoriteState: FavoriteState) : StudioIntent()
}

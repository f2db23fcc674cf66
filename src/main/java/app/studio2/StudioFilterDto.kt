/*
 * Carries a studio's id, name, address, coordinates and favourite state for filter lists.
 */
package app.studio2

import com.cyvator.core.FavoriteState
import com.cyvator.core.entities.LatLng

data class StudioFilterDto(
    val id: String,
    val name: String,
    val address: String,
    val location: LatLng,
    val favoriteState: FavoriteState,
)

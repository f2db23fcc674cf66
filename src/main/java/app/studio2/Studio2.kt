package app.studio2

import com.cyvator.core.FavoriteState
import com.cyvator.core.entities.LatLng

/**
 * A studio in short, as a map or list selection hands it on: its id, name, address, place and
 * favourite state.
 */
data class Studio2(
    val studioId: String,
    val name: String,
    val address: String,
    val location: LatLng,
    val favoriteState: FavoriteState
)

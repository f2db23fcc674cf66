package app.maps.studio

import app.studio3.MapStudioDto
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One studio on the map, and whether it is the selected one. The marker's title carries the
 * studio's id, which the map reads back to tell which studios are on screen.
 */
data class StudioClusterItem(val studio: MapStudioDto, val isSelected: Boolean) : ClusterItem {
    override fun getPosition(): LatLng = LatLng(studio.location.lat, studio.location.lng)

    override fun getTitle(): String = studio.id

    override fun getSnippet(): String = studio.name

    override fun getZIndex(): Float = if (isSelected) 1F else 0F
}

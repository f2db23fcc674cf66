/*
 * Decides how studios are drawn: clusterEnabled is asked before each group becomes a cluster, and
 * each single studio's marker is coloured by its selection, both when the marker is made and when
 * it is updated.
 */
package app.maps.studio

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws the studios: groups render as clusters only while [clusterEnabled] allows it (the map
 * stops clustering when zoomed in), and the selected studio's marker stands out by colour.
 */
class StudioClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StudioClusterItem>,
    private val clusterEnabled: () -> Boolean,
) : DefaultClusterRenderer<StudioClusterItem>(context, map, clusterManager) {

    /**
     * Read on every call, so a change applies at the next render; false skips the library's own
     * size check.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<StudioClusterItem>): Boolean =
        clusterEnabled() && super.shouldRenderAsCluster(cluster)

    override fun onBeforeClusterItemRendered(item: StudioClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(hue(item)))
    }

    override fun onClusterItemUpdated(item: StudioClusterItem, marker: Marker) {
        super.onClusterItemUpdated(item, marker)
        // A reused marker keeps its old icon otherwise, so a selection change would not show.
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(hue(item)))
    }

    /**
     * Selected gives azure, any other red.
     */
    private fun hue(item: StudioClusterItem): Float =
        if (item.isSelected) BitmapDescriptorFactory.HUE_AZURE else BitmapDescriptorFactory.HUE_RED
}

package app.maps.studio

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager

/**
 * The map's marker manager, whose collections report each marker added or removed, so the screen
 * can tell which studios are on screen once the markers settle.
 */
class StudioMarkerManager(map: GoogleMap) : MarkerManager(map) {

    override fun newCollection(): Collection = StudioCollection()

    inner class StudioCollection : Collection() {
        private var listener: ((Collection) -> Unit)? = null

        fun setListener(listener: (Collection) -> Unit) {
            this.listener = listener
        }

        override fun addMarker(opts: MarkerOptions): Marker {
            val marker = super.addMarker(opts)
            listener?.invoke(this)
            return marker
        }

        override fun remove(marker: Marker): Boolean {
            val removed = super.remove(marker)
            listener?.invoke(this)
            return removed
        }
    }
}

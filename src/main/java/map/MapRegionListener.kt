package map

import com.google.android.gms.maps.model.VisibleRegion

/** Hears the part of the map that the member has moved to. */
interface MapRegionListener {
    fun onRegionChanged(region: VisibleRegion)
}

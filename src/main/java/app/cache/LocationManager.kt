/*
 * Holds the current location, a square visible map region derived from it, and a lookup of the
 * studio coordinates from the current session. setLocation is how the geocoding functions change
 * the location: it recomputes the region and logs the coordinates. geolocate looks up an address
 * and geolocateFromLocation looks up coordinates, both on the IO dispatcher. Each takes the first
 * result that has both a locality and an admin area, then switches to the main dispatcher to store
 * it and invoke the callback. A failed or empty lookup stores the sample location instead and
 * passes a non-null message to the callback.
 */
package app.cache

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.booking3.AuthService
import app.extensions.destinationPoint
import app.extensions.toPlainText
import com.cyvator.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.cyvator.xpass.core.XpassLocationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationManager(private val authService: AuthService) {
    private val defaultPostalCode: String = "85250"
    private var postalCode: String = defaultPostalCode
    private var location: XpassLocationModel = XpassLocationModel.sample()
    /**
     * location is declared above this line because computeVisibleRegion reads it while the object
     * is being built. If the two were swapped, the sample location would not be set yet. The call
     * also assigns visibleRegion itself.
     */
    private var visibleRegion: VisibleRegion = computeVisibleRegion()

    fun getVisibleRegion(): VisibleRegion {
        return visibleRegion
    }

    /**
     * Places four points metersRadius away from the current location, on bearings of 45, 135, 225
     * and 315 degrees. With the default of 10000, each corner is 10 km out. The bounds span the
     * 225 and 45 degree points, and the region is both stored and returned.
     */
    private fun computeVisibleRegion(metersRadius: Float = 10000f): VisibleRegion {
        var location = getLocation()
        var nearLeft = location.location.destinationPoint(metersRadius.toDouble(), 45.0)
        var nearRight = location.location.destinationPoint(metersRadius.toDouble(), 135.0)
        var farLeft = location.location.destinationPoint(metersRadius.toDouble(), 225.0)
        var farRight = location.location.destinationPoint(metersRadius.toDouble(), 315.0)
        var bounds = LatLngBounds(farLeft, nearLeft)

        visibleRegion =  VisibleRegion(farLeft, nearRight, farRight, nearLeft, bounds)
        return visibleRegion
    }

    /**
     * Uses the first location of the current session. If there is no session, no location list or
     * an empty list, the fixed fallback coordinates are returned.
     */
    private fun resolveStudioLatLng(): LatLng {
        var lat = 33.524155
        var lng = -111.905792
        authService.getCurrentSession()?.locations?.firstOrNull()?.let { studio ->
            studio?.let {
                lat = it.latitude
                lng = it.longitude
            }
        }
        return LatLng(lat, lng)
    }


    /**
     * Recomputed on every read, so it reflects the session at the time of access.
     */
    val studioLatLng: LatLng
        get() = resolveStudioLatLng()

    fun getLocation(): XpassLocationModel {
        return location
    }

    fun setLocation(location: XpassLocationModel) {
        this.location = location
        computeVisibleRegion()
        CrashLog.logMessage("coordinates: ${getLocation().location}")
    }

    /**
     * The message string starts out as the error and is set to null only when a usable address is
     * found. A null result list, no complete entry or a thrown exception all leave it set.
     */
    suspend fun geolocate(context: Context, location: XpassLocationModel, onLocationIdentified: (LatLng, String?) -> Unit) {
        var message = context.getString(R.string.address_location_found)
        var error: String? = message

        var address = location.getDisplayLocation()
        var location = location

        withContext(Dispatchers.IO) {
            try {
                val geocoder = Geocoder(context)
                val addresses: MutableList<Address>? = geocoder.getFromLocationName(address, 5)
                // Takes the first of up to five results that has both a locality and an admin
                // area. For example, a result without a locality is skipped and the next complete
                // one is used.
                addresses?.firstOrNull {
                    it.locality.isNullOrEmpty() == false && it.adminArea.isNullOrEmpty() == false
                }?.let {
                    location = XpassLocationModel(
                        it.locality.toPlainText(),
                        it.adminArea,
                        location = LatLng(it.latitude, it.longitude)
                    )
                    error = null
                }
            } catch (error: Throwable) {
                // a failed lookup keeps the error message, so the default location is used
            }
        }
        // The stored location and the callback are handled on the main dispatcher. On failure the
        // sample location replaces the lookup result, so the callback still receives coordinates.
        withContext(Dispatchers.Main) {
            error?.let {
                location = XpassLocationModel.sample()
                CrashLog.logMessage("geolocate error: address ${address}")
            }
            setLocation(location)
            onLocationIdentified(location.location, error)
        }
    }

    /**
     * Reverse lookup of l. The error starts as the found-error string and is cleared only on a
     * usable match.
     */
    suspend fun geolocateFromLocation(l: LatLng, context: Context, onLocationIdentified: (LatLng, String?) -> Unit) {
        var location = this.location
        var error: String? = context.getString(R.string.address_location_found_error)
        var address = this.location.getDisplayLocation()

        withContext(Dispatchers.IO) {
            try {
                val geocoder = Geocoder(context)
                val addresses: MutableList<Address>? = geocoder.getFromLocation(l.latitude, l.longitude, 5)
                addresses?.firstOrNull {
                    it.locality.isNullOrEmpty() == false && it.adminArea.isNullOrEmpty() == false
                }?.let {
                    location = XpassLocationModel(
                        it.locality.toPlainText(),
                        it.adminArea,
                        location = LatLng(it.latitude, it.longitude)
                    )
                    error = null
                }
            } catch (error: Throwable) {
                // a failed lookup keeps the error message, so the default location is used
            }
        }
        withContext(Dispatchers.Main) {
            // As in geolocate, on failure the starting location is discarded and the sample
            // location is stored instead.
            error?.let {
                location = XpassLocationModel.sample()
                CrashLog.logMessage("geolocate error: address ${address}")
            }
            setLocation(location)
            onLocationIdentified(location.location, error)
        }
    }
}

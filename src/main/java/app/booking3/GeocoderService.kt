package app.booking3

import android.location.Address
import android.location.Geocoder
import app.core.utils.logErrorWithCause
import com.cyvator.core.entities.LatLng
import java.io.IOException

/**
 * Service that uses android.location.Geocoder to geocode addresses, a wrapper around android.location.Geocoder.
 */
class GeocoderService(private val geocoder: Geocoder) {

    companion object {
        private const val TAG = "GeocoderService"
    }

    /**
     * Asks for at most one match and returns null when there is no result.
     */
    fun geocodeAddress(address: String): LatLng? {
        // Geocoder may either return null or throw an IOException if it cannot get a result.
        // Both failure modes yield no location.
        val address: Address? =
            try {
                // Blocking call, so this must not run on the main thread.
                geocoder.getFromLocationName(address, 1)
            } catch (ioe: IOException) {
                // The exception is logged and swallowed, and the caller only sees null.
                logErrorWithCause(TAG, ioe, "Error getting location for address $address")
                null
            }?.getOrNull(0)

        // Copies the address's latitude and longitude into the core LatLng type.
        return address?.let { LatLng(address.latitude, address.longitude) }
    }
}

/*
 * Watches the communication bus for fine-location permission changes and, on each one, re-reads
 * whether location services and the GPS provider are both on. It posts a LocationSettingChange
 * only when that combined state differs from the value held in gpsEnabled, and it reports the
 * state to analytics on every refresh. Nothing happens until startListening is called.
 */
package geofence

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import analytics.events.AnalyticsTracker
import analytics.events.UserProperty
import app.core.utils.logErrorWithCause
import androidx.core.location.LocationManagerCompat
import app.insets.getLocationManager
import app.main.CommunicationBus
import app.main.UiEvent

class LocationSettingListener(
    private val context: Context,
    private val communicationBusProvider: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
) {

    companion object {
        private const val TAG = "LocationSettingListener"
    }

    /**
     * Last combined state seen. Because it starts false, a first refresh that finds location off
     * posts nothing, while one that finds it on posts true.
     */
    private var gpsEnabled: Boolean = false

    @SuppressLint("CheckResult")
    fun startListening() {
        // Listen for location permission changes
        communicationBusProvider.getResults()
            .filter {
                // Only ACCESS_FINE_LOCATION changes trigger a refresh. The event's granted state
                // itself is not read; the device settings are queried instead.
                it is UiEvent.PermissionChange &&
                    it.permission == Manifest.permission.ACCESS_FINE_LOCATION
            }
            .subscribe (
                {
                    refreshGpsState()
                },
                {
                    logErrorWithCause(TAG, it, "Error processing location permission update")
                }
            )
    }

    private fun refreshGpsState() {

        val nextState = context.getLocationManager().run {
            // Both must hold: location services on overall and the GPS provider on. With GPS off
            // but network location on, the result is false.
            LocationManagerCompat.isLocationEnabled(this) && isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        if (gpsEnabled != nextState) {
            gpsEnabled = nextState
            communicationBusProvider.postResult(UiEvent.LocationSettingChange(nextState))
        }

        // This runs outside the change check, so the analytics property is sent even when the
        // state is unchanged.
        eventTracker.trackEvents(UserProperty.LocationPermissionState(nextState))
    }
}

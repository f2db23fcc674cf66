// Stand-in for Android-ReactiveLocation 2's provider
// (pl.charmas.android.reactivelocation2.ReactiveLocationProvider; the library is not served here),
// written over the device's own LocationManager (Play
// Services' fused location is not available where the app runs here): location updates and the
// settings check as observables. Only the members the app calls.
package pl.charmas.android.reactivelocation2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class ReactiveLocationProvider(
    context: Context,
    @Suppress("UNUSED_PARAMETER") configuration: ReactiveLocationProviderConfiguration,
) {

    private val locationManager = context.applicationContext.getSystemService(LocationManager::class.java)

    /** The enabled providers that find a location themselves (the passive one only relays theirs). */
    private fun enabledProviders() = locationManager.getProviders(true) - LocationManager.PASSIVE_PROVIDER

    /** The scheduler the location manager is called on (its callbacks need a looper). */
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Emits the newest location that the enabled providers hold, then each one they report for the
     * request, until disposed; an error when no provider is enabled.
     */
    @SuppressLint("MissingPermission")
    fun locationUpdates(request: LocationRequest): Observable<Location> = Observable.create { emitter ->
        val providers = enabledProviders()
        if (providers.isEmpty()) {
            emitter.tryOnError(IllegalStateException("No location provider is enabled"))
            return@create
        }
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let(emitter::onNext)
        val listener = LocationListener { emitter.onNext(it) }
        providers.forEach {
            locationManager.requestLocationUpdates(it, request.intervalMillis, request.minUpdateDistanceMeters, listener, Looper.getMainLooper())
        }
        emitter.setCancellable { locationManager.removeUpdates(listener) }
    }

    /**
     * Emits the settings check's result once: success while the device's location is on, else a
     * status that no dialog can resolve.
     */
    fun checkLocationSettings(@Suppress("UNUSED_PARAMETER") request: LocationSettingsRequest): Observable<LocationSettingsResult> =
        Observable.fromCallable {
            val on = LocationManagerCompat.isLocationEnabled(locationManager) && enabledProviders().isNotEmpty()
            LocationSettingsResult(if (on) Status.RESULT_SUCCESS else Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE), null)
        }
}

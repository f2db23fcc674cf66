// Stand-in for Android-ReactiveLocation 2's provider (ReactiveLocationProvider, named lp.a_2 in the
// app's code; the library is not served here), written over Play Services location's fused
// location and settings clients: location updates and the settings check as observables. Only the
// members the app calls.
package lp

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class a_2(context: Context, @Suppress("UNUSED_PARAMETER") configuration: b_2) {

    private val context = context.applicationContext

    /** The scheduler the clients are called on (their callbacks need a looper). */
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

    /** Emits each location the fused provider reports for the request, until disposed. */
    @SuppressLint("MissingPermission")
    fun locationUpdates(request: LocationRequest): Observable<Location> = Observable.create { emitter ->
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.locations.forEach { emitter.onNext(it) }
            }
        }
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener { emitter.tryOnError(it) }
        emitter.setCancellable { client.removeLocationUpdates(callback) }
    }

    /**
     * Emits the settings check's result once: a failure that the user can resolve is emitted as a
     * result carrying its status, any other failure as an error.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Observable<LocationSettingsResult> =
        Observable.create { emitter ->
            LocationServices.getSettingsClient(context).checkLocationSettings(request)
                .addOnSuccessListener {
                    emitter.onNext(LocationSettingsResult(Status.RESULT_SUCCESS, it.locationSettingsStates))
                    emitter.onComplete()
                }
                .addOnFailureListener { e ->
                    if (e is ApiException) {
                        emitter.onNext(LocationSettingsResult(e.status, null))
                        emitter.onComplete()
                    } else {
                        emitter.tryOnError(e)
                    }
                }
        }
}

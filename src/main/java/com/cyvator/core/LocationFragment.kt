/*
 * Base fragment that requests location updates, posts each fix to the CommunicationBus as a
 * UserLocationChange and checks the location permission on every resume. The update stream comes
 * from the location client and runs on that client's scheduler. It is observed on the main thread
 * and bound to the ON_PAUSE lifecycle event.
 */
package com.cyvator.core

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.Lifecycle
import app.core.utils.logErrorWithCause
import app.main.CommunicationBus
import app.main.UiEvent
import app.res.AppConfig
import com.google.android.gms.location.LocationRequest
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import studios.getPriceFactor

abstract class LocationFragment<VS : Any, VE : Any> : LocationAwareFragment<VS, VE>() {

    @Inject
    lateinit var communicationBusProvider: CommunicationBus

    private var locationUpdatesEnabled: Boolean = false

    /**
     * The request asks for high accuracy with a fastest interval of 5,000 ms and a normal interval
     * of 5,000 × 4 = 20,000 ms. The smallest displacement comes from getPriceFactor.
     */
    override fun createLocationRequest(): LocationRequest {
        val updateIntervalInMilliseconds = 5_000L
        val surgePricingFactor = AppConfig.settings.getPriceFactor()
        return LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(updateIntervalInMilliseconds)
            .setSmallestDisplacement(surgePricingFactor)
            .setInterval(updateIntervalInMilliseconds * 4)
    }

    override fun onResume() {
        super.onResume()
        checkLocationPermission()
    }

    override val requestLocationOnStart: Boolean
        get() = locationUpdatesEnabled

    @SuppressLint("MissingPermission")
    override fun requestCurrentLocation() {
        // With no location client, no updates are requested.
        when (val locationClient = getLocationClient()) {
            null -> return
            else -> {
                val onLocationChanged = locationClient.locationUpdates(createLocationRequest())
                    .subscribeOn(locationClient.scheduler())
                    .unsubscribeOn(locationClient.scheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                val subscription = onLocationChanged.subscribe(
                    {
                        onLocationReceived(it)
                    },
                    {
                        // An error ends the stream, so it is logged and onLocationUnavailable is
                        // called.
                        logErrorWithCause(logTag, it, "error getting location on geo fences")
                        onLocationUnavailable()
                    }
                )
                bindToLifecycle(subscription, Lifecycle.Event.ON_PAUSE)

            }
        }
    }

    override fun onLocationReceived(location: Location) {
        communicationBusProvider.postResult(
            result = UiEvent.UserLocationChange(location)
        )
    }

    companion object

}

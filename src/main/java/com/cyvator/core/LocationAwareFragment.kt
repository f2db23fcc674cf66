/*
 * Base fragment that gets a single device location fix for its subclasses. When
 * requestLocationOnStart is true, onCreate calls checkLocationPermission, which creates the
 * provider and checks location settings if rxPermissions.i returns true for fine location. A
 * resolvable settings status launches the system resolution once, and its result comes back
 * through onActivityResult. Otherwise requestCurrentLocation asks for one update. Paths end in the
 * overridable onLocationReceived or onLocationUnavailable, except that an exception from the
 * permission check, or a status with no resolution intent, ends without a callback.
 */
package com.cyvator.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import app.core.utils.logErrorWithCause
import app.inject.AbstractFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.tbruyelle.rxpermissions2.RxPermissions
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

abstract class LocationAwareFragment<VS : Any, VE : Any> : AbstractFragment<VS, VE>() {

	/**
	 * Must be assigned before checkLocationPermission runs, which happens during onCreate when
	 * requestLocationOnStart is true. An unassigned value throws inside the try there and is only
	 * logged.
	 */
	protected lateinit var rxPermissions: RxPermissions
	/**
	 * Null until checkLocationPermission runs, and while it is null requestCurrentLocation and
	 * checkLocationSettings do nothing.
	 */
	private var locationClient: ReactiveLocationProvider? = null

	open val requestLocationOnStart = true
	private val showSettingsDialog = true
	/**
	 * Limits the settings resolution prompt to one launch per fragment instance.
	 */
	private var resolutionRequested = false

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Request code 0 matches the one passed to startIntentSenderForResult in
		// checkLocationSettings. RESULT_OK means the settings were resolved, so the location is
		// then requested.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				requestCurrentLocation()
			} else {
				onLocationUnavailable()
			}
		}
	}

	@SuppressLint("MissingPermission")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (requestLocationOnStart) {
			checkLocationPermission()
		}
	}

	protected fun checkLocationPermission() {
        locationClient =
            ReactiveLocationProvider(requireContext().applicationContext,
                ReactiveLocationProviderConfiguration.builder().d(true).build())
        try {
            if (rxPermissions.i(Manifest.permission.ACCESS_FINE_LOCATION)) {
                checkLocationSettings()
            } else {
                onLocationUnavailable()
            }
        } catch (e: Throwable) {
            logErrorWithCause(logTag, e, "Error checking location permissions")
        }
	}

	protected fun getLocationClient(): ReactiveLocationProvider? = locationClient

	/**
	 * Used by both the settings check and the update request, so an override changes both: high
	 * accuracy, one update, 100 ms interval.
	 */
	open fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1)
            .setInterval(100)
    }

    @SuppressLint("MissingPermission")
    protected open fun requestCurrentLocation() {
        val client = locationClient
        // The 2 second timeout comes before firstElement, so a fix that has not arrived in time
        // takes the error path to onLocationUnavailable.
        client?.let { provider ->
            val subscription = provider.locationUpdates(createLocationRequest())
                .timeout(2, TimeUnit.SECONDS)
                .subscribeOn(provider.scheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .firstElement()
                .subscribe({ location ->
                    onLocationReceived(location)
                }) { throwable ->
                    logErrorWithCause(logTag, throwable, "Error getting location")
                    onLocationUnavailable()
                }
            // The subscription is handed to bindToLifecycle so its lifetime follows the fragment.
            bindToLifecycle(subscription)
        }
    }

	open fun onLocationReceived(location: Location) = Unit

	open fun onLocationUnavailable() = Unit

	private fun checkLocationSettings() {
		val client = locationClient
        client?.let { provider ->
            val request =
                LocationSettingsRequest.Builder().setAlwaysShow(false).addLocationRequest(createLocationRequest())
                    .build()

            val subscription = provider.checkLocationSettings(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ locationSettingsResult ->
                    val status: Status = locationSettingsResult.status
                    // 6: the settings can be fixed by asking the user once
                    if (status.statusCode == 6 && !resolutionRequested) {
                        resolutionRequested = true
                        try {
                            // If the status has no resolution or no intent sender, nothing is
                            // launched and no callback fires.
                            status.resolution?.intentSender?.let {
                                startIntentSenderForResult(it, 0, null, 0, 0, 0, null)
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            logErrorWithCause(logTag, e, "Error requesting location")
                            onLocationUnavailable()
                        }
                    } else {
                        // Any other status, including 6 once the prompt has already been launched,
                        // goes straight to requesting the location.
                        requestCurrentLocation()
                    }
                }) { throwable ->
                    logErrorWithCause(logTag, throwable, "Error checking location settings")
                    onLocationUnavailable()
                }
            bindToLifecycle(subscription)
        }
	}

	private companion object
}

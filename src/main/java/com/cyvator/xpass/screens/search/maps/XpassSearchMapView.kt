/*
 * Map fragment for search results. bindHandler waits for the map, stores it and reports regions
 * the user drags to. moveCamera fits the camera to a region, then redraws markers for the
 * handler's studios inside the visible bounds. Until the async map callback runs, googleMap is
 * null, so moveCamera and updateMarkers do nothing.
 */
package com.cyvator.xpass.screens.search.maps

import app.cache.CrashLog
import map.ViewMapHandler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.VisibleRegion

class XpassSearchMapView : SupportMapFragment()
{
	private var handler: ViewMapHandler? = null
	private var googleMap: GoogleMap? = null

	fun bindHandler(handler: ViewMapHandler)
	{
		this.handler = handler
		this.getMapAsync {
			it.setOnCameraMoveStartedListener { id ->
				if (id == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
				{
					// This fires when a gesture move starts, so the region read here is the one
					// from before the drag.
					handler.onRegionChanged(googleMap?.projection?.visibleRegion)
				}
			}
			this.googleMap = it
		}
	}

	private fun updateMarkers()
	{
		val studios = handler?.getStudios()
		googleMap?.let {
			// Clears all old markers first, so studios that are now out of view lose their
			// markers.
			it.clear()
			val latLngBounds = it.projection.visibleRegion.latLngBounds
			studios?.forEach { studio ->
				// Only studios inside the visible bounds get a marker
				if (studio.latitude <= latLngBounds.northeast.latitude && studio.longitude <= latLngBounds.northeast.longitude
					&& studio.latitude >= latLngBounds.southwest.latitude && studio.longitude >= latLngBounds.southwest.longitude)
				{
					val marker = studio.toMarkerItem()
					it.addMarker(marker.toMarkerOptions(requireContext()))
				}
			}
		}
	}

	fun moveCamera(animate: Boolean, bounds: VisibleRegion)
	{
		if (animate)
		{
			googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.latLngBounds, 0), object : GoogleMap.CancelableCallback
			{
				override fun onCancel() {
					CrashLog.logMessage("reloadMap: center map cancelled")
				}

				// Markers are redrawn only after the animation finishes; a cancelled animation
				// leaves the old markers in place.
				override fun onFinish() {
					this@XpassSearchMapView.updateMarkers()
				}
			})
		}
		else
		{
			googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.latLngBounds, 0))
			updateMarkers()
		}
	}

	companion object
}

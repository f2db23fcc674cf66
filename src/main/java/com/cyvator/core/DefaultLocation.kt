/*
 * Exposes one fixed latitude and longitude, returning the same instance on every call.
 */
package com.cyvator.core

import com.cyvator.core.entities.LatLng

object DefaultLocation {

	private val DEFAULT_LATLNG = LatLng(34.05, -118.24)

	fun getDefaultLatLng(): LatLng = DEFAULT_LATLNG
}

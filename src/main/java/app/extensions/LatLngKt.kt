/*
 * Geographic helpers for Maps LatLng values. One computes the point reached from a start, a
 * distance and a bearing on a spherical Earth. The others convert a LatLng to an android Location
 * and to the core LatLng entity.
 */
package app.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * distance is in meters and azimuth in degrees clockwise from north. For example, 111195 m at
 * azimuth 0 from the equator moves about one degree north. The result's longitude is not wrapped
 * into -180..180.
 */
fun LatLng.destinationPoint(distance: Double, azimuth: Double): LatLng {
    val radius = 6371009.0 // Radius of the Earth
    val azimuth2 = azimuth
    val distanceRadius = distance / radius // angular distance covered on earth's surface

    val latLat2 = distanceRadius
    val lonLong2 = Math.toRadians(azimuth2)

    val latLat1 = Math.toRadians(latitude)
    val lonLong1 = Math.toRadians(longitude)

    // Great-circle destination formula: lat2 = asin(sin φ1·cos δ + cos φ1·sin δ·cos θ), where δ is
    // the angular distance and θ the bearing in radians.
    val lat2 = Math.asin(Math.sin(latLat1) * Math.cos(latLat2) + Math.cos(latLat1) * Math.sin(latLat2) * Math.cos(lonLong2))
    val lon2 = lonLong1 + Math.atan2(Math.sin(latLat2) * Math.sin(lonLong2) * Math.cos(latLat1), Math.cos(latLat2) - Math.sin(latLat1) * Math.sin(lat2))

    return LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2))
}

fun LatLng.toLocation(name: String = "user"): Location {
    val location = Location(name)
    location.latitude = latitude
    location.longitude = longitude
    return location
}

fun LatLng.toCoreLatLng(): com.cyvator.core.entities.LatLng {
    return com.cyvator.core.entities.LatLng(latitude, longitude)
}

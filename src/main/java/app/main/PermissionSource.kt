/*
 * Suspend calls read location and notification permission; only location is writable.
 */
package app.main

interface PermissionSource {
    suspend fun isLocationPermitted(): Boolean
    suspend fun setLocationPermitted(permitted: Boolean)
    suspend fun isNotificationPermitted(): Boolean
}

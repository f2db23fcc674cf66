/*
 * Builds the event for favouriting or unfavouriting a studio, sending the studio's location
 * object.
 */
package analytics.events

import app.dto.LocationParams

data class FavoriteStudioToggle(val location: LocationParams, val referringScreen: String, val isNowFavorite: Boolean) : AnalyticsEvent(if (isNowFavorite) "favorite_tap to add favorite" else "favorite_tap to remove favorite") {
    /**
     * The "element favorited" value is fixed as "studio"; the class and instructor toggles use
     * their own values.
     */
    override val parameters: Map<String, Any?> get() = mapOf("referring screen" to referringScreen,
            "element favorited" to "studio",
            "Location" to location)
}

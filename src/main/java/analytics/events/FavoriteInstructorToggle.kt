/*
 * Builds the analytics event sent when a user favourites or unfavourites an instructor.
 */
package analytics.events

import app.dto.InstructorParams

/**
 * isNowFavorite picks the event name: true gives "favorite_tap to add favorite", false gives the
 * remove name.
 */
data class FavoriteInstructorToggle(val instructor: InstructorParams, val referringScreen: String, val isNowFavorite: Boolean) : AnalyticsEvent(if (isNowFavorite) "favorite_tap to add favorite" else "favorite_tap to remove favorite") {
    override val parameters get() = mapOf("referring screen" to referringScreen,
                                    "element favorited" to "instructor",
                                    "Instructor" to instructor)
}

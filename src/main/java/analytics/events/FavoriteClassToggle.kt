package analytics.events

import app.dto.ClassParams

/*==============================================
 * ACTIVITIES
 ===============================================

Event Name	favorite_tap to remove favorite
Event detail	Users have the ability to tap on a “heart” to favorite their classes that they go to regularly.
Parameter 1	referring screen:  string: the screen that directed you to the screen
Parameter 2	element favorited: string: either studio class or instructor.
Parameter 3	Class: json: class information json object
 */

data class FavoriteClassToggle(val classDetails: ClassParams, val referringScreen: String, val isNowFavorite: Boolean) : AnalyticsEvent(if (isNowFavorite) "favorite_tap to add favorite" else "favorite_tap to remove favorite") {
    /**
     * The event name is fixed at construction from isNowFavorite: true gives "favorite_tap to add
     * favorite" and false gives "favorite_tap to remove favorite". The parameters stay the same in
     * both cases, and "element favorited" is always "class".
     */
    override val parameters get() = mapOf("referring screen" to referringScreen,
            "element favorited" to "class",
            "Class" to classDetails)
}

/*
 * Display and click options for a session row; data class equality compares all five.
 */
package app.schedule.items

data class SessionInstructorFlags(
        val showStudioName: Boolean,
        val showBorder: Boolean = false,
        val showHeroImage: Boolean = true,
        val isFavorite: Boolean = false,
        val ignoreButtonClick: Boolean = false
)

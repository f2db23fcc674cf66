/*
 * Boolean display and booking switches for a class schedule row. Every flag defaults to false, and
 * equal sets compare equal.
 */
package app.schedule.items

data class ClassScheduleFlags(
    val shouldHideInstructor: Boolean = false,
    val disallowBooking: Boolean = false,
    val hideBorder: Boolean = false,
    val isFavoriteClass: Boolean = false,
    val showStudioName: Boolean = false,

    val showClassDate: Boolean = false,
    val ignoreButtonClick: Boolean = false
)

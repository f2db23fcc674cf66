package app.res

/**
 * The app's fixed settings for the class schedule and the cross-studio pass: the hours that
 * classes are searched between, how long the studio list is cached, and the feature switches.
 */
object BookingHours {
    /** First hour of the day that a class search starts at. */
    const val kClassStartHour = 6

    /** Hour that the day's classes end; from the hour before it, searches start tomorrow. */
    const val classEndHour = 22

    /** Range of the hour filter. */
    const val earliestHour = kClassStartHour
    const val latestHour = classEndHour

    /** Minutes that the cached studio list stays fresh. */
    const val cacheStudios = 60
    const val isCacheStudiosDisabled = false

    const val enabled = true
    const val hideXpo = false
    const val isXpassDisabled = false
    const val isEmailVerificationDisabled = false
    const val hidePerformanceStats = false
}

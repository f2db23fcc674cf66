package app.analytics2

/**
 * Records one screen view by name; implementations decide where it goes.
 */
interface ScreenTrackerContract {
    fun trackScreen(screen: String)
}

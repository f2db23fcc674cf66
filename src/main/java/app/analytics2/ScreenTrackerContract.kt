package app.analytics2

/**
 * Tracks the screens a user views.
 */
interface ScreenTrackerContract {
    fun trackScreen(screen: String)
}

package app.inject

import com.cyvator.core.home.entities.Milestone

/**
 * Subclasses may pass data along. DisplayError and DisplayMilestone always carry null.
 */
sealed class NavigationAction(open val data: Any?) {
    /**
     * Dismisses the current screen
     */
    open class Dismiss(
        override val data: Any? = null,
    ) : NavigationAction(data)

    /**
     * A Dismiss that also carries a result status. It is handled wherever Dismiss is.
     */
    data class CloseScreenWithResults(
        val status: Int,
        override val data: Any?
    ) : Dismiss(data)

    /**
     * Show an error message
     */
    data class DisplayError(val errorMessage: String) : NavigationAction(null)

    /**
     * Show a snackbar message
     */
    data class Snackbar(val message: String, override val data: Any? = null) : NavigationAction(data)

    /**
     * Navigates to a milestone
     */
    data class DisplayMilestone(val milestone: Milestone, val displayName: String) : NavigationAction(null)

    /**
     * Navigates to the named screen
     */
    data class DisplayScreen(val screenName: String, override val data: Any? = null) :
        NavigationAction(data)

    /**
     * Navigates to the named screen, handing it data; Navigate2 is the same action under the name
     * that most view models emit.
     */
    open class Navigate(val screenName: String, override val data: Any? = null) : NavigationAction(data)

    class Navigate2(screenName: String, data: Any? = null) : Navigate(screenName, data)

    /**
     * Shows an error message in a snackbar
     */
    data class ShowError(val errorMessage: String) : NavigationAction(null)

    /**
     * Shows a plain message in a snackbar
     */
    data class ShowMessage(val message: String) : NavigationAction(null)

    /**
     * Asks the screen to refresh
     */
    object Refresh : NavigationAction(null)

    /**
     * Goes back one screen
     */
    class Back : NavigationAction(null)

    /**
     * Closes the current screen
     */
    class Close : NavigationAction(null)

    /**
     * Finishes the current flow
     */
    class Finish : NavigationAction(null)

    /**
     * Pops the back stack
     */
    object PopBack : NavigationAction(null)
}

/*
 * Closed set of footer modes for the class detail screen; only Book carries data, a spot count and
 * whether to display it.
 */
package classdetail

sealed class FooterState {
    data class Book(val remainingSpots: Int, val displaySpots: Boolean) : FooterState()
    object Hidden : FooterState()
    object Spinner : FooterState()
    object Cancelled : FooterState()
    object Waitlist : FooterState()
    object Default : FooterState()
    object Closed : FooterState()
    object Full : FooterState()
    object Unavailable : FooterState()
}

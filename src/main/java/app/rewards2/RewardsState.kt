/*
 * Flags for the rewards screen, covering opt-in, guest mode, loading, refresh, error and empty.
 * Each flag defaults to false.
 */
package app.rewards2

/**
 * Holds the state of the rewards screen.
 */
data class RewardsState(
    val isFendeTraOptedIn: Boolean = false,
    val isGuestMode: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false
) {
    /**
     * Lists every flag under the ViewState label.
     */
    override fun toString(): String =
        "ViewState(isFendeTraOptedIn=$isFendeTraOptedIn, isGuestMode=$isGuestMode, isLoading=$isLoading, " +
            "isRefreshing=$isRefreshing, isError=$isError, isEmpty=$isEmpty)"
}

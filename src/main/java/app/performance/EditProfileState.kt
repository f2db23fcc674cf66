/*
 * Edit-profile screen state that keeps the loaded user details next to a separately held updated
 * copy. It also carries loading, processing, error, leaderboard and unit-system flags.
 */
package app.performance

import app.mapping.UserProfileEntity

data class EditProfileState(
    val isLoading: Boolean = true,
    val isProcessing:Boolean = false,
    val error: String? = null,
    val userDetails: UserProfileEntity? = null,
    val updatedUserDetails: UserProfileEntity? = null,
    val isLeaderBoardShown: Boolean = false,

    val useMetricSystem:Boolean = false
) {
    /**
     * Prints as ViewState with all seven properties, and each profile entity is printed through
     * its own toString.
     */
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, isProcessing=$isProcessing, error=$error, userDetails=$userDetails" +
            ", updatedUserDetails=$updatedUserDetails, isLeaderBoardShown=$isLeaderBoardShown, useMetricSystem=$useMetricSystem)"
}

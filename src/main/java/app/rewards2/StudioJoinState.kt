/*
 * State for the studio join flow, holding a Studio entity (events carry StudioDto instead) plus
 * loading, error, email-verification and code-sent flags.
 */
package app.rewards2

import com.cyvator.api.entities.Studio

/**
 * The defaults have no studio, empty brand name and email, and showHomeStudio true.
 */
data class StudioJoinState(
    val studio: Studio? = null,
    val isLoading: Boolean = false,
    val brandName: String = "",
    val error: String? = null,
    val showHomeStudio: Boolean = true,
    val showVerifyEmail: Boolean = false,
    val successSendCode: Boolean = false,
    val email: String = "",
) {
    /**
     * Prints every field under the ViewState label.
     */
    override fun toString(): String =
        "ViewState(studio=$studio, isLoading=$isLoading, brandName=$brandName, error=$error, " +
            "showHomeStudio=$showHomeStudio, showVerifyEmail=$showVerifyEmail, successSendCode=$successSendCode, " +
            "email=$email)"
}

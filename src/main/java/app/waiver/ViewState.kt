/*
 * Immutable waiver screen state; the defaults start it loading and not processing, with empty
 * waiver text and no user data or errors.
 */
package app.waiver

import app.mapping.UserProfileEntity

data class ViewState(
    val isLoading: Boolean = true,
    val isProcessing: Boolean = false,
    val error: String? = null,
    val userDetails: UserProfileEntity? = null,
    val updatedUserDetails: UserProfileEntity? = null,
    val waiverText: String = "",
    val errorMessage: String? = null,
    val email: String? = null
)

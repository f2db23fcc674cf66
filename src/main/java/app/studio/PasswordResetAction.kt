/*
 * The only password reset action: a reset request for an email at a studio.
 */
package app.studio

import com.cyvator.core.studio.StudioDto

sealed class PasswordResetAction {

    data class PasswordResetEvent(
        val email: String,
        val location: StudioDto
    ) : PasswordResetAction()
}

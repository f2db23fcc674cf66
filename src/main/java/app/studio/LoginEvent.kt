/*
 * Closed set of login screen events: a login attempt with credentials, a studio and optional
 * navigation parameters, a forgot-password request, and a studio choice.
 */
package app.studio

import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.studio.StudioDto

sealed class LoginEvent {
    data class Login(
        val email: String,
        val password: String,
        val studio: StudioDto,
        val navigationParams: NavigationParams?
    ) : LoginEvent()
    data class ForgotPassword(val studio: StudioDto) : LoginEvent()

    data class StudioSelected(val studio: StudioDto)  : LoginEvent()
}

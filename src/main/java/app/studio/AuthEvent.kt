/*
 * Closed set of auth screen events: continue, cancel, an email check with optional navigation
 * parameters, and a handled deep link.
 */
package app.studio

import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.XpassDeepLinkParams

sealed class AuthEvent {

    object Continue : AuthEvent()

    data class CheckEmail(
        val email: String,
        val navParams: NavigationParams?
    ) : AuthEvent()

    object Cancel : AuthEvent()

    data class OnXpassDeeplinkHandled(
        val params: XpassDeepLinkParams
    ) : AuthEvent()
}

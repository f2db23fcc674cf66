/*
 * Studio-switch actions: start for a target studio id, sign in with switch data, or dismiss.
 */
package app.performance

import com.cyvator.core.booking.entities.StudioSwitchDto

sealed class SwitchStudioAction {
    data class Init(val targetStudioId: String) : SwitchStudioAction()

    data class SignInClick(val data : StudioSwitchDto) : SwitchStudioAction()

    object Dismiss: SwitchStudioAction()
}

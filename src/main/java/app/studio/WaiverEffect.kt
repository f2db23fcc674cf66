/*
 * Closed set of waiver effects: load a waiver, no navigation, or register as a member or a
 * prospect.
 */
package app.studio

import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto

sealed class WaiverEffect {
    data class LoadWaiver(val location: StudioDto) : WaiverEffect()

    object NoNavigation : WaiverEffect()
    /**
     * Both register effects have identical fields; only the type tells them apart.
     */
    data class Register(val registrationFormDto: RegistrationFormDto, val navigationParams: NavigationParams?) : WaiverEffect()
    data class RegisterProspect(val registrationFormDto: RegistrationFormDto, val navigationParams: NavigationParams?) : WaiverEffect()
}

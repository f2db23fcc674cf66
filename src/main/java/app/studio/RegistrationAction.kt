/*
 * Closed set of registration actions: submitting with a studio, an email and a referral or regular
 * mode, loading a studio for form data with an optional studio, saving form data, and choosing a
 * studio.
 */
package app.studio

import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto

sealed class RegistrationAction {
    data class RegisterClick(
        val studio: StudioDto,
        val email: String,
        val mode: RegistrationMode
    ) : RegistrationAction()

    data class LoadStudio(
        val formData: RegistrationFormDto,
        val studioDto: StudioDto?
    ) : RegistrationAction()

    data class SaveRegistrationFormData(
        val formData: RegistrationFormDto,
    ) : RegistrationAction()

    data class StudioSelected(val studio: StudioDto)  : RegistrationAction()
}

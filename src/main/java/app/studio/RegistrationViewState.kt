/*
 * Registration screen state: form data that is null until set, a region code and a loading flag.
 */
package app.studio

import com.cyvator.core.auth.RegistrationFormDto
import java.util.Locale

data class RegistrationViewState(
    val formData: RegistrationFormDto? = null,
    //Defaults to the device's region code.
    val regionCode: String = Locale.getDefault().country,
    val isLoading: Boolean = false
) {
    override fun toString(): String = "ViewState(formData=$formData, regionCode=$regionCode, isLoading=$isLoading)"
}

/*
 * Holds the sign-up form's state for data binding: five validated text fields plus two bindable
 * flags derived from them. Every field calls validateInputs on each value change, which recomputes
 * formValid and submitEnabled, and their setters notify the binding layer by BR id. A non-empty
 * phone passed in is formatted and locked at construction. toRegistrationForm copies the current
 * field values into the DTO sent onward.
 */
package app.signup

import android.telephony.PhoneNumberUtils
import android.text.InputType
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.MinLengthValidator
import app.media.NotBlankValidator
import app.media.PhoneValidator
import app.media.ValidationMessage
import app.res.ResourceIds2
import com.cyvator.BR
import com.cyvator.core.ValidatedTextField
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import java.util.Locale

class RegistrationViewModel(userPhone: String, private var studio: StudioDto?) : BaseObservable() {

    val firstNameField = ValidatedTextField(hintResId = ResourceIds2.hint_first_name,
            errorResId = ResourceIds2.common_title_first_name,
            rule = NotBlankValidator(),
            onValueChanged = {validateInputs()})

    val lastNameField = ValidatedTextField(hintResId = ResourceIds2.hint_last_name,
            errorResId = ResourceIds2.common_title_last_name,
            rule = NotBlankValidator(),
            onValueChanged = {validateInputs()})

    val emailField = ValidatedTextField(hintResId = ResourceIds2.common_title_enter_email,
            errorResId = ResourceIds2.title_email,
            rule = NotBlankValidator(),
            onValueChanged = {validateInputs()})

    val phoneField = ValidatedTextField(hintResId = ResourceIds2.common_title_phone_number,
            errorResId = ResourceIds2.hint_phone_number,
            minLength = InputType.TYPE_CLASS_PHONE,
            rule = PhoneValidator(),
            onValueChanged = {validateInputs()})

    val passwordField = ValidatedTextField(hintResId = ResourceIds2.common_enter_password,
            errorResId = ResourceIds2.common_password,
            minLength = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT,
            rule = MinLengthValidator(ValidationMessage.Res(ResourceIds2.validation_password)),
            onValueChanged = {validateInputs()})


    /**
     * True only when all five fields report no error and a studio is set; a null studio keeps the
     * form invalid whatever is typed.
     */
    @get:Bindable
    var formValid: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.formValid)
        }

    /**
     * Starts true from init, then tracks only the password field, so it can be true while
     * formValid is false.
     */
    @get:Bindable
    var submitEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.submitEnabled)
        }

    val email get() = emailField.value
    val firstName get() = firstNameField.value
    val lastName get() = lastNameField.value
    val password get() = passwordField.value
    val phone get() = phoneField.value
    val studioName get() = studio?.name


    init {
        phoneField.value = userPhone
        // A prefilled phone number is shown formatted and cannot be edited
        if(userPhone.isNotEmpty()) {
            // The default locale's country code serves as the region for numbers written without a
            // country code; for example, a US locale turns 2125550123 into (212) 555-0123.
            val phone = PhoneNumberUtils.formatNumber(userPhone, Locale.getDefault().country)
            phoneField.value = phone
            phoneField.isEnabled = false
        }
        submitEnabled = true
    }

    private fun validateInputs() {
        formValid = !firstNameField.hasError() &&
                !lastNameField.hasError() &&
                !emailField.hasError() &&
                !phoneField.hasError() &&
                !passwordField.hasError() &&
                studio != null

        // An empty password counts as not ready even if the validator reports no error for it.
        submitEnabled = password.isNotEmpty() && !passwordField.hasError()
    }

    fun toRegistrationForm(): RegistrationFormDto {
        // The sixth constructor argument is always passed as null here.
        return RegistrationFormDto(email, firstName, lastName,
                phone, password, null)
    }
}

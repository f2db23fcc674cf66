/*
 * Backs the registration form for data binding: five validated text fields report each edit to
 * validateInputs, which recomputes formValid, canProceed and emailValid from the fields' errors
 * and the chosen studio. The getters decide for each field whether the value passed in at
 * construction or the typed one wins. buildForm gathers those results with studio, terms and
 * referral mode into a RegistrationFormDto.
 */
package app.model

import android.content.res.Resources
import android.text.InputType
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.EmailValidator
import app.media.LengthValidator
import app.media.MinLengthValidator
import app.media.NotBlankValidator
import app.media.ValidationMessage
import com.cyvator.R
import com.cyvator.core.ValidatedTextField
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto

/**
 * ViewModel for registration fragment.
 * Consolidates state from multiple inputs.
 */
class RegistrationViewModel(
    private val emailInput: String?,
    private val phoneInput: String?,
    studios: List<String>?,
    private val firstNameInput: String?,
    private val secondNameInput: String?,
    private val resources: Resources
) : BaseObservable() {

    @Bindable var formValid = false
        set(value) { field = value; notifyPropertyChanged(40) }

    @Bindable var emailValid = false
        set(value) { field = value; notifyPropertyChanged(95) }

    /**
     * Setting this re-runs validateInputs, since formValid depends on it together with studio.
     */
    @Bindable var studioChosen = false
        set(value) { field = value; notifyPropertyChanged(361); validateInputs() }

    @Bindable var studio: StudioDto? = null
        set(value) { field = value; notifyPropertyChanged(301); notifyPropertyChanged(89); validateInputs() }

    @Bindable var referralEnabled = false
        set(value) { field = value; notifyPropertyChanged(291) }

    /**
     * Visible only when a studio with a non-null id is set and the studio list did not hold
     * exactly one entry.
     */
    @get:Bindable
    val studioVisibility: Int
        get() = if (studio?.id != null && !singleStudio) View.VISIBLE else View.GONE

    @Bindable var canProceed = true
        set(value) { field = value; notifyPropertyChanged(276) }

    @Bindable var referralMode = false
        set(value) { field = value; notifyPropertyChanged(335) }

    /**
     * Not bindable and not part of validation; it only travels into buildForm.
     */
    var termsAccepted = false

    /**
     * A null list makes studios?.size null, which does not equal 1, so this is false.
     */
    private val singleStudio = studios?.size == 1

    val emailField = ValidatedTextField(
        hintResId = R.string.email,
        errorResId = R.string.errorMessageInvalidEmail,
        rule = EmailValidator(),
        onValueChanged = ::validateInputs,
        resources = resources
    )

    val firstNameField = ValidatedTextField(
        hintResId = R.string.first_name,
        errorResId = R.string.errorMesageRequiredField,
        rule = NotBlankValidator(),
        onValueChanged = ::validateInputs,
        resources = resources
    )

    val secondNameField = ValidatedTextField(
        hintResId = R.string.second_name,
        errorResId = R.string.errorMessageRequiredSecondName,
        rule = NotBlankValidator(),
        onValueChanged = ::validateInputs,
        resources = resources
    )

    val phoneField = ValidatedTextField(
        hintResId = R.string.phone,
        errorResId = R.string.errorMessageInvalidPhone,
        rule = LengthValidator(10, 14, ValidationMessage.Res(R.string.error_invalid_phone)),
        maxLength = 14,
        onValueChanged = ::validateInputs,
        minLength = InputType.TYPE_CLASS_PHONE,
        resources = resources
    )

    val codeField = ValidatedTextField(
        hintResId = R.string.referral_code,
        errorResId = R.string.error_referral_not_match,
        rule = MinLengthValidator(ValidationMessage.Res(R.string.error_capital_letters)),
        onValueChanged = ::validateInputs,
        minLength = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
        resources = resources
    )

    /**
     * A non-empty constructor value always wins over the field; null or empty falls back to the
     * typed text.
     */
    fun getEmail(): String = emailInput.takeIf { !it.isNullOrEmpty() } ?: emailField.value
    /**
     * The typed text wins only when it is non-empty and differs from the prefilled name: prefilled
     * "Ann" with an empty field gives "Ann", and with the field holding "Anna" gives "Anna".
     */
    fun getFirstName(): String = if (firstNameInput.isNullOrEmpty()) firstNameField.value
        else if (firstNameField.value.isNotEmpty() && firstNameInput != firstNameField.value) firstNameField.value else firstNameInput
    fun getSecondName(): String = if (secondNameInput.isNullOrEmpty()) secondNameField.value
        else if (secondNameField.value.isNotEmpty() && secondNameInput != secondNameField.value) secondNameField.value else secondNameInput
    fun getPhone(): String = phoneInput.takeIf { !it.isNullOrEmpty() } ?: phoneField.value
    fun getReferralCode(): String = codeField.value
    fun getStudioId(): String? = studio?.id

    /**
     * Uses the resolving getters rather than raw field values, so prefilled data is kept unless
     * the typed text overrides it as described there.
     */
    fun buildForm(): RegistrationFormDto {
        return RegistrationFormDto(getEmail(), getFirstName(), getSecondName(), getPhone(), getReferralCode(), studio, termsAccepted, referralMode)
    }

    private fun validateInputs() {
        // The whole form is valid only when no field reports hasError(), a studio is set and
        // studioChosen is true.
        formValid = (!firstNameField.hasError() && !secondNameField.hasError() && !emailField.hasError() &&
                !phoneField.hasError() && !codeField.hasError() && studio != null && studioChosen)
        // An empty referral code always allows proceeding, even if the code field reports an
        // error; a non-empty code must be error-free.
        canProceed = getReferralCode().isEmpty() || !codeField.hasError()
        // Depends on the email field alone, independent of the studio and the other fields.
        emailValid = !emailField.hasError()
    }
}

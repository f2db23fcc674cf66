/*
 * Holds a bindable form with four validated text fields and derives two flags from their errors.
 * Each field calls validateInputs whenever its value changes, which recomputes valid and
 * canSubmit, and their setters then notify bound views.
 */
package app.rewards5

import android.content.res.Resources
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.EmailValidator
import app.media.LengthValidator
import app.media.NotBlankValidator
import app.media.ValidationMessage
import app.res.ResourceIds2
import com.cyvator.core.ValidatedTextField

class ActionState(
    private val brandName: String,
    private val studioName: String,
    private val rewardTitle: String,
    private val rewardId: String,
    private val resources: Resources
) : BaseObservable() {

    /**
     * Starts false, and validateInputs is its only writer here, so it reflects the fields only
     * after some field reports a change.
     */
    @get:Bindable
    var valid: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(40)
        }

    var loading = false
        private set

    @get:Bindable
    var canSubmit = false
        set(value) {
            field = value
            notifyPropertyChanged(95)
        }

    val nameInput = ValidatedTextField(
        hintResId = ResourceIds2.nameHint,
        errorResId = ResourceIds2.fieldError,
        rule = EmailValidator(),
        onValueChanged = ::validateInputs,
        resources = resources
    )

    val addressInput = ValidatedTextField(
        hintResId = ResourceIds2.addressHint,
        errorResId = ResourceIds2.fieldError,
        rule = NotBlankValidator(),
        onValueChanged = ::validateInputs,
        resources = resources
    )

    val phoneInput = ValidatedTextField(
        hintResId = ResourceIds2.phoneHint,
        errorResId = ResourceIds2.fieldError,
        rule = NotBlankValidator(),
        onValueChanged = ::validateInputs,
        resources = resources
    )

    /**
     * The rule accepts 10 to 14 characters and fails with the amount length message, while the
     * field also gets its own minLength 3 and maxLength 14, separate from the rule.
     */
    val amountInput = ValidatedTextField(
        hintResId = ResourceIds2.amountHint,
        errorResId = ResourceIds2.fieldError,
        rule = LengthValidator(
            minLength = 10,
            maxLength = 14,
            errorMessage = ValidationMessage.Res(ResourceIds2.amountLengthError)
        ),
        minLength = 3,
        onValueChanged = ::validateInputs,
        maxLength = 14,
        resources = resources
    )

    @get:Bindable
    var text: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(371)
        }

    private fun validateInputs() {
        // True only when none of the four fields reports an error; for example, filled address and
        // phone with a failing name field give false.
        valid = !addressInput.hasError() && !phoneInput.hasError() && !nameInput.hasError() && !amountInput.hasError()
        // Depends on the name field alone, so it can be true while valid is false.
        canSubmit = !nameInput.hasError()
    }
}

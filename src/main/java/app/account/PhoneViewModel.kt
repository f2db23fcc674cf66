/*
 * Backs a phone screen through data binding: the PhoneLookupStep, fixed at construction, picks
 * which of two validated text fields is active and which button labels appear. Both fields report
 * edits to validateInputs, which rewrites valid, and the valid setter notifies bindings so the UI
 * can react to the new state.
 */
package app.account

import android.content.Context
import android.content.res.Resources
import androidx.databinding.BaseObservable
import app.media.NonEmptyCodeValidator
import app.media.PhoneValidator
import app.phonelookup.PhoneLookupStep
import com.cyvator.R
import com.cyvator.core.ValidatedTextField

class PhoneViewModel(
    private val context: Context,
    private val state: PhoneLookupStep,
    private val resources: Resources
) : BaseObservable() {

    /**
     * Active only in the LOOKUP step, so its length limits and rule alone decide whether valid
     * turns true there.
     */
    private val lookupInput = ValidatedTextField(
        hintResId = R.string.mobile_phone_number_label,
        errorResId = R.string.phone,
        rule = PhoneValidator(),
        minLength = 3,
        onValueChanged = ::validateInputs,
        maxLength = 14,
        resources = resources
    )

    /**
     * Active only in the VERIFY step; its edits trigger the same validation callback as the phone
     * field.
     */
    private val verifyInput = ValidatedTextField(
        hintResId = R.string.full_frieight_label,
        errorResId = R.string.x_code,
        rule = NonEmptyCodeValidator(),
        minLength = 2,
        onValueChanged = ::validateInputs
    )

    val title = context.getString(R.string.phone_title)

    val activeInput: ValidatedTextField get() = when (state) {
        PhoneLookupStep.LOOKUP -> lookupInput
        PhoneLookupStep.VERIFY -> verifyInput
    }

    val isVerifyStep: Boolean get() = state == PhoneLookupStep.VERIFY

    val primaryButtonText: String get() = when (state) {
        PhoneLookupStep.LOOKUP -> context.getString(R.string.phone_register_title)
        PhoneLookupStep.VERIFY -> context.getString(R.string.verify_button)
    }

    val secondaryButtonText: String get() = when (state) {
        PhoneLookupStep.LOOKUP -> context.getString(R.string.phone_skip_button)
        PhoneLookupStep.VERIFY -> context.getString(R.string.resend_code_button)
    }

    /**
     * Starts false, so the form counts as invalid until the active field first reports a change.
     */
    var valid = false
        set(value) {
            field = value
            // notifies bindings of the change
            notifyPropertyChanged(40)
        }

    /**
     * Both fields use this as their validation callback, and the flag is recomputed from the
     * active field only.
     */
    private fun validateInputs() {
        valid = !activeInput.hasError()
    }
}

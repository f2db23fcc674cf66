/*
 * Observable form field for data binding that holds a text value, its error text and an enabled
 * flag. Each new value is checked against rule, and onValueChanged is called after that.
 */
package com.cyvator.core

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.Validator
import com.cyvator.BR

class ValidatedTextField(
    val errorResId: Int,
    val hintResId: Int,
    val rule: Validator,
    val minLength: Int = 1,
    private val onValueChanged: (() -> Unit)? = null,
    val maxLength: Int = Int.MAX_VALUE,
    private val resources: android.content.res.Resources? = null
) : BaseObservable() {

    var errorText: String? = null
        @Bindable get() = field
        set (value) {
            field = value
            notifyPropertyChanged(BR.errorText)
        }

    var isEnabled: Boolean = true
        @Bindable get() = field
        set (value) {
            field = value
            notifyPropertyChanged(BR.enabled)
        }

    var value: String = ""
        @Bindable get() = field
        set (value) {
            field = value
            notifyPropertyChanged(BR.value)
            // Invalid non-empty text sets the rule's message when resources exist, and with null
            // resources the previous error text stays. Empty text always clears the error.
            when {
                (!rule.isValid(value) && value.isNotEmpty()) -> resources?.let { errorText = rule.getErrorMessage().resolve(it).toString() }
                else -> errorText = null
            }
            onValueChanged?.invoke()
        }

    /**
     * Unlike the setter, this treats empty text as an error when the rule rejects it.
     */
    fun hasError(): kotlin.Boolean{
        // Returns true when the value is not valid.
        return !rule.isValid(value)
    }

}

package com.cyvator.xpass.views.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.cyvator.R
import com.cyvator.xpass.common.CommonView
import dl.FormField
import dl.FormListener
import input.InputIdentifier
import input.ViewMapHandler

/**
 * The xpass text input: one edit field whose text the screens read and clear. As a promo field it
 * reports each change to its listener and shows whether the code was applied (with a remove link)
 * or refused; as a card form field it reports each change and each check of its FormField.
 */
class XpassInputView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CommonView(context, set, defStyleAttr) {

    private val editText = AppCompatEditText(context).also {
        it.id = View.generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private val removeView = TextView(context).also {
        it.setText(R.string.xpass_promo_remove)
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = editText.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    private var listener: ViewMapHandler? = null

    /** The entered text, empty when nothing is entered. */
    val text: String
        get() = editText.text?.toString().orEmpty()

    fun clear() {
        editText.setText("")
    }

    fun setInputViewListener(listener: ViewMapHandler) {
        this.listener = listener
    }

    /** Sets the field up for a promo code: its hint, and each change reported to the listener. */
    fun configure() {
        editText.setHint(R.string.xpass_promo_hint)
        editText.doAfterTextChanged { listener?.onUserInputChanged(text, editText.hasFocus(), InputIdentifier.PROMO) }
    }

    /**
     * Shows an applied code (valid, with a remove link that calls onRemove) or a refused one (the
     * field's error).
     */
    fun setPromoState(valid: Boolean = true, onRemove: (() -> Unit)? = null) {
        editText.error = if (valid) null else context.getString(R.string.xpass_promo_invalid)
        removeView.visibility = if (valid && onRemove != null) View.VISIBLE else View.GONE
        removeView.setOnClickListener { onRemove?.invoke() }
    }

    /** Back to an empty, editable field with no applied or refused code. */
    fun reset() {
        clear()
        isEnabled = true
        setPromoState(true)
        showInput()
    }

    fun showInput() {
        editText.visibility = View.VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    /**
     * Makes this a card form field: each change goes to the listener with whether the field is
     * complete, and the field's check runs when the member leaves it.
     */
    fun setFormField(field: FormField, hint: Int, listener: FormListener) {
        editText.setHint(hint)
        editText.doAfterTextChanged { listener.onInputChanged(text, field.isValid(text), field) }
        editText.setOnFocusChangeListener { _, focused ->
            val valid = field.isValid(text)
            if (!focused) listener.onFieldValidated(text, valid, if (valid) null else errorText(field), field)
        }
    }

    /** Shows the field's error, or clears it. */
    fun showError(field: FormField, invalid: Boolean) {
        editText.error = if (invalid) errorText(field) else null
    }

    /** The error currently shown, or null. */
    val error: CharSequence?
        get() = editText.error

    private fun errorText(field: FormField) = context.getString(R.string.xpass_card_field_invalid, context.getString(hintOf(field)))

    private fun hintOf(field: FormField): Int = when (field) {
        FormField.CARD_NUMBER -> R.string.xpass_card_number
        FormField.EXPIRATION -> R.string.xpass_card_expiration
        FormField.CVC -> R.string.xpass_card_cvc
        FormField.ZIPCODE -> R.string.xpass_card_zip
    }
}

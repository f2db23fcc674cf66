package com.cyvator.xpass.views.input

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import app.auth.VerificationChannel
import com.cyvator.R
import com.cyvator.xpass.common.CommonView
import dl.FormField
import dl.FormListener
import input.InputIdentifier
import input.ViewMapHandler

/**
 * The xpass text input: one edit field whose text the screens read, and whose shown error they
 * clear. Set to take an e-mail address or a code, it tells its listener each change and whether
 * the text is one. As a promo field it reports each change to its listener and shows whether the
 * code was applied (with a remove link) or refused; as a card form field it reports each change
 * and each check of its FormField.
 */
class XpassInputView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CommonView(context, set, defStyleAttr) {

    private val editText = AppCompatEditText(context).also {
        it.id = View.generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        it.doAfterTextChanged { listener?.onInputChanged(text, isValid(), identifier) }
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
    private var identifier = InputIdentifier.EMAIL

    /** The entered text, empty when nothing is entered. */
    val text: String
        get() = editText.text?.toString().orEmpty()

    /** Clears the field's error (its retry state); the text stays for the screen to read. */
    fun clear() {
        editText.error = null
    }

    fun setInputViewListener(listener: ViewMapHandler) {
        this.listener = listener
    }

    /** An e-mail address, or a code of digits: the keyboard for it and the check of its text. */
    fun setInputViewState(channel: VerificationChannel) {
        identifier = if (channel == VerificationChannel.EMAIL) InputIdentifier.EMAIL else InputIdentifier.CODE
        editText.inputType = if (channel == VerificationChannel.EMAIL) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * The entered text is kept with the view's own state (its field has no id of its own), so it is
     * back when the screen's view is made again, as on return from the alert it opened.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable(SUPER_STATE, super.onSaveInstanceState())
        putString(TEXT, text)
    }

    @Suppress("DEPRECATION")
    override fun onRestoreInstanceState(state: Parcelable?) {
        val saved = state as Bundle
        super.onRestoreInstanceState(saved.getParcelable(SUPER_STATE))
        editText.setText(saved.getString(TEXT))
    }

    private fun isValid() = when (identifier) {
        InputIdentifier.EMAIL -> Patterns.EMAIL_ADDRESS.matcher(text).matches()
        InputIdentifier.CODE -> text.isNotEmpty() && text.all { it.isDigit() }
        InputIdentifier.PROMO -> text.isNotEmpty()
    }

    private companion object {
        const val SUPER_STATE = "super"
        const val TEXT = "text"
    }

    /** Sets the field up for a promo code: its hint, and each change reported to the listener. */
    fun configure() {
        identifier = InputIdentifier.PROMO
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
        editText.setText("")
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

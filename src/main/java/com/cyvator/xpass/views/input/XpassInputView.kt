package com.cyvator.xpass.views.input

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.util.SparseArray
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import app.auth.VerificationChannel
import com.cyvator.xpass.common.CommonView
import input.InputIdentifier
import input.ViewMapHandler

/**
 * The xpass text input: one edit field whose text the screens read, and whose shown error they
 * clear. Set to take an e-mail address or a code, it tells its listener each change and whether
 * the text is one.
 */
class XpassInputView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CommonView(context, set, defStyleAttr) {

    private val editText = AppCompatEditText(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        it.doAfterTextChanged { listener?.onInputChanged(text, isValid(), identifier) }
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
    }

    private companion object {
        const val SUPER_STATE = "super"
        const val TEXT = "text"
    }
}

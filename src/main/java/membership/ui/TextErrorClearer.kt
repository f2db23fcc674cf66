package membership.ui

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.LoginFormBinding3

/**
 * Clears the promo code error and helper text whenever the entered text changes.
 */
internal class TextErrorClearer(private val binding: LoginFormBinding3) : (Editable, TextWatcher) -> Unit {
    /**
     * Called after each text change with the edited text and the watcher; both arguments are
     * ignored.
     */
    override fun invoke(text: Editable, textWatcher: TextWatcher) {
        clearError(text, textWatcher)
    }

    fun clearError(text: Editable, textWatcher: TextWatcher) {
        // Both messages are cleared whatever the new text is, including when it is empty.
        binding.inputLayout.error = null
        binding.inputLayout.helperText = null
    }
}

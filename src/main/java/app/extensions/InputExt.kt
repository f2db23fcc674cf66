package app.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager

import com.google.android.material.textfield.TextInputEditText

/**
 * Function to hide the software (on-screen) keyboard. This function
 * clears the focus of this field before hiding the keyboard.
 */
fun TextInputEditText.hideKeyboard() {
    this.clearFocus()
    // If the service is not available, only the focus is cleared.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

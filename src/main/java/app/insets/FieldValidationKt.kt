package app.insets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.media.Validator
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.core.Observable

/**
 * The field's text after each change the user makes; the watcher is removed on dispose.
 */
fun EditText.textChanges(): Observable<String> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(text: Editable?) = emitter.onNext(text?.toString().orEmpty())
    }
    addTextChangedListener(watcher)
    emitter.setCancellable { removeTextChangedListener(watcher) }
}

/**
 * Checks a form field as the user types: the layout shows the message of the first validator that
 * fails, and each emission tells whether the text passes every validator.
 */
fun validateField(layout: TextInputLayout, vararg validators: Validator): Observable<Boolean> =
    requireNotNull(layout.editText) { "The layout holds no text field" }.textChanges().map { text ->
        val failed = validators.firstOrNull { !it.isValid(text) }
        layout.error = failed?.getErrorMessage()?.resolve(layout.resources)
        failed == null
    }

package app.insets

import android.text.Editable
import android.text.TextWatcher
import app.media.Validator
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.core.Observable

/**
 * Checks a form field as the user types: the layout shows the message of the first validator that
 * fails, and each emission tells whether the text passes every validator.
 */
fun validateField(layout: TextInputLayout, vararg validators: Validator): Observable<Boolean> =
    Observable.create<String> { emitter ->
        val editText = requireNotNull(layout.editText) { "The layout holds no text field" }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) = emitter.onNext(text?.toString().orEmpty())
        }
        editText.addTextChangedListener(watcher)
        emitter.setCancellable { editText.removeTextChangedListener(watcher) }
    }.map { text ->
        val failed = validators.firstOrNull { !it.isValid(text) }
        layout.error = failed?.getErrorMessage()?.resolve(layout.resources)
        failed == null
    }

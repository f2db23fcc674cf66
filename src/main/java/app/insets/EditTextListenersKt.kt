package app.insets

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow

/**
 * Runs [listener] with the field's text and the watcher after each change to the text.
 */
fun EditText.addAfterTextChangedListener(listener: (Editable, TextWatcher) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(text: Editable) = listener(text, this)
    })
}

/**
 * Runs [action] when the keyboard's done key is pressed in the field; other editor actions are
 * left to the field.
 */
fun EditText.setOnEditorDoneListener(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) action() }
    }
}

/**
 * Opens a list of [items], labelled by [label], when the field is tapped; picking one hands it to
 * [onSelect].
 */
fun <T : Any> EditText.popup(items: Array<T>, label: (T) -> String, onSelect: (T) -> Unit) {
    val popup = ListPopupWindow(context)
    popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items.map(label)))
    popup.anchorView = this
    popup.isModal = true
    @Suppress("UNCHECKED_CAST")
    popup.setOnItemClickListener(PopupItemClickListener(popup, { onSelect(it as T) }, items as Array<Any>))
    setOnClickListener(PopupClickListener(popup))
}

package extensions

import android.widget.EditText

/** Clears a search field's text (the choose-studio screen's, when its search is reset). */
object ClassesScheduleFilterState {
    fun clearText(field: EditText) {
        field.text?.clear()
    }
}

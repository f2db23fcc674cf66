/*
 * Sets a button's text, or clears it when useLocalized is true.
 */
package app.extensions

import android.widget.Button

fun Button.setTextOrBlank(useLocalized: Boolean, text: String) {
    if (useLocalized) {
        setText("")
    } else {
        setText(text)
    }
}

package app.extensions

import android.view.View
import android.view.ViewGroup

/**
 * Function to set margins on views whose layout params are [ViewGroup.MarginLayoutParams].
 * The given values are converted to pixels; null values leave the margin unchanged.
 */
fun View.setMargins(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    // Views with other layout params are left unchanged without error. Fields are set in place,
    // and no layout is requested here.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            left?.let { leftMargin = this@setMargins.toPixels(it) }
            top?.let { topMargin = this@setMargins.toPixels(it) }
            right?.let { rightMargin = this@setMargins.toPixels(it) }
            bottom?.let { bottomMargin = this@setMargins.toPixels(it) }
        }
    }
}

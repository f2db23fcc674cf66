package app.extensions

import android.view.View
import android.view.ViewGroup
import com.cyvator.core.DimensionUtils

/**
 * Function to set margins on views whose layout params are [ViewGroup.MarginLayoutParams].
 * The given values are converted to pixels; null values leave the margin unchanged.
 */
fun View.setMargins(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    // Views with other layout params are left unchanged without error. Fields are set in place,
    // and no layout is requested here.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            left?.let { leftMargin = DimensionUtils.dpToPx(it) }
            top?.let { topMargin = DimensionUtils.dpToPx(it) }
            right?.let { rightMargin = DimensionUtils.dpToPx(it) }
            bottom?.let { bottomMargin = DimensionUtils.dpToPx(it) }
        }
    }
}

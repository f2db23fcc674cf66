/*
 * Maps each filter category to its localized type label. The when has no else branch, so a new
 * category fails to compile until it gets a string here.
 */
package booking.ui

import android.content.Context
import app.studio2.FilterCategory
import com.cyvator.R

fun FilterCategory.getTypeLabel(context: Context): String {
    val labelId = when(this) {
        FilterCategory.CLASS -> R.string.class_filter_option
        FilterCategory.INSTRUCTOR -> R.string.instructor_filter_option
        FilterCategory.TIME -> R.string.time_filter_option
    }

    return context.getString(labelId)
}

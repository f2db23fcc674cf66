package extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The colour that the context's theme sets for the given attribute (0 when it sets none). */
fun Context.getColorInAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/*
 * Picks an ordinal suffix by last digits. For example, 21 gives index 0 and 112 gives index 3, and
 * every negative number gives index 3.
 */
package app.insets

import android.content.Context
import com.cyvator.R

fun Int.getOrdinalSuffix(context: Context): String {
    val suffixes = context.resources.getStringArray(R.array.ordinal_suffixes)
    return when {
        this % 10 == 1 && this % 100 != 11 -> suffixes[0]
        this % 10 == 2 && this % 100 != 12 -> suffixes[1]
        this % 10 == 3 && this % 100 != 13 -> suffixes[2]
        else -> suffixes[3]  // covers 11, 12, 13, and all other cases
    }
}

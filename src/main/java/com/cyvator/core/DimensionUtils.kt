/*
 * Converts dp to pixels using the system display density, rounding to the nearest value.
 */
package com.cyvator.core

import android.content.res.Resources

class DimensionUtils {
    companion object {
        fun dpToPx(dp: Float): Int {
            return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
    }
}

package app.extensions

import com.cyvator.core.DimensionUtils

/**
 * This many dp in pixels on the device's screen.
 */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(toFloat())

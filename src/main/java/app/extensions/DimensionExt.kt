package app.extensions

import com.cyvator.core.DimensionUtils

/**
 * This many dp in pixels on this device.
 */
val Int.toPx: Int
    get() = DimensionUtils.dpToPx(toFloat())

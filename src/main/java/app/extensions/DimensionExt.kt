package app.extensions

/**
 * This many dp in pixels on this device: the name some rows use for [dp].
 */
val Int.toPx: Int
    get() = dp

package app.insets

/**
 * Stores the last [android.view.WindowInsets] applied to a view.
 */
data class AppliedInsets(
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0)

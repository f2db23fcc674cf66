package ui.binding

import android.view.View

/** Maps a [Boolean] to [View.VISIBLE] or [View.GONE]. */
object VisibilityUtils {
    /**
     * Lets Java and binding expressions call this without INSTANCE. GONE means a hidden view takes
     * no space.
     */
    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}

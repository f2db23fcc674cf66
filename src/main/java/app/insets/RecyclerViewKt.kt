package app.insets

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a scroll listener to a RecyclerView with optional callbacks.
 *
 * @param onScrolled callback invoked when the RecyclerView is scrolled with dx and dy offsets
 * @param onScrollStateChanged callback invoked when the scroll state changes
 */
fun RecyclerView.addScrollListener(
    onScrolled: ((RecyclerView, dx: Int, dy: Int) -> Unit)? = null,
    onScrollStateChanged: ((RecyclerView, newState: Int) -> Unit)? = null
) {
    // Either callback may be null, and the matching event is then ignored.
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled?.invoke(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChanged?.invoke(recyclerView, newState)
        }
    }
    // A new listener is added on every call, so calling this twice runs each callback twice.
    addOnScrollListener(scrollListener)
}

/**
 * Disables change animations when the item animator is a [DefaultItemAnimator].
 */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)
}

/**
 * Adds [decoration] only if the RecyclerView has no item decorations yet.
 */
fun RecyclerView.addItemDecorationOnce(decoration: RecyclerView.ItemDecoration) {
    // Any existing decoration blocks this one, even if it is of a different type.
    if (itemDecorationCount == 0) {
        addItemDecoration(decoration)
    }
}

package zi

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.base.DebouncedClickListener
import kotlinx.coroutines.MainScope

/** Runs the action on a click and ignores further clicks for 500 ms, as the xpass buttons do. */
fun View.onDebouncedClick(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(500L, findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { action() })
}

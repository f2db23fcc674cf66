/*
 * Click listener that runs its action at once. It then starts a coroutine in the given scope that
 * disables the listener for delayMillis and enables it again.
 */
package app.ui.base

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedClickListener(
    private val delayMillis: Long,
    private val scope: CoroutineScope,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var enabled = true
    override fun onClick(v: View) {
        if (enabled) {
            action(v)
            // With a 500 ms delay, a second click 200 ms after the first is skipped.
            scope.launch {
                enabled = false
                delay(delayMillis)
                enabled = true
            }
        }
    }
}

/*
 * A RecyclerView that keeps a running total of vertical scroll in offsetY, which callers can read
 * but not set. Assigning listener does not store the value, and its getter always returns null.
 * The assignment only resyncs offsetY from computeVerticalScrollOffset.
 */
package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CommonRecyclerView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, set, defStyleAttr) {

    var offsetY = 0
        private set

    interface ScrollListener

    // Accumulates the vertical scroll distance.
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        offsetY += dy
    }

    var listener: ScrollListener?
        get() = null
        set(value) {
            offsetY = computeVerticalScrollOffset()
        }
}

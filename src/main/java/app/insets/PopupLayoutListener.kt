package app.insets

import android.view.View
import androidx.appcompat.widget.ListPopupWindow

/**
 * Gives the popup the anchor's width once the anchor has been laid out.
 */
class PopupLayoutListener(private val popup: ListPopupWindow, private val anchor: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        popup.width = anchor.measuredWidth
        anchor.removeOnLayoutChangeListener(this)
    }
}

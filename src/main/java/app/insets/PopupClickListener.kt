/*
 * A click listener that opens the given ListPopupWindow, whichever view was clicked.
 */
package app.insets

import android.view.View
import androidx.appcompat.widget.ListPopupWindow

class PopupClickListener(private val popup: ListPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.show()
    }
}

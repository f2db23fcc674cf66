/*
 * Dismisses the popup, then passes the item at the clicked position to callback, so items must
 * follow the adapter's order.
 */
package app.insets

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

class PopupItemClickListener(
    private val popup: ListPopupWindow,
    private val callback: (Any) -> Unit,
    private val items: Array<Any>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        callback(items[position])
    }

}

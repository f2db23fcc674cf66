/*
 * Row holder whose itemBinding is a SingleTextBinding4 read through a delegate built from the row
 * view; the label item sets its text.
 */
package app.ui.home

import android.view.View
import app.ui.binding.SingleTextBinding4
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class PerformanceHistoryLabelViewHolder(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<SingleTextBinding4>(view)

    val itemBinding: SingleTextBinding4 by bindingDelegate
}

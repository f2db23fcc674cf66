/*
 * Row holder whose itemBinding is an ImageTextBinding3 read through a ViewHolderBindingDelegate
 * built from the row view.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ImageTextBinding3
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class PerformanceHistoryCompactViewHolder(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ImageTextBinding3>(view)

    val itemBinding: ImageTextBinding3 by bindingDelegate
}

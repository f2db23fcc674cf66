/*
 * Wraps the home header view and exposes its ImageTextBinding2 through the delegate, for HeadItem.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ImageTextBinding2
import viewbinding.ViewHolderBindingDelegate

class HeadViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ImageTextBinding2>(view)

    val itemBinding by bindingDelegate

}

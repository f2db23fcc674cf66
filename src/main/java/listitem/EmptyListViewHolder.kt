/*
 * A view holder that exposes the row's ButtonTextBinding, obtained by ViewHolderBindingDelegate
 * from the given view.
 */
package listitem

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ButtonTextBinding
import viewbinding.ViewHolderBindingDelegate

class EmptyListViewHolder(view: View) : BindingViewHolder(view) {
    private val itemBinding: ButtonTextBinding by ViewHolderBindingDelegate(view)

    fun binding() = itemBinding
}

/*
 * A view holder that gives HeaderItem the CardTextBinding obtained by ViewHolderBindingDelegate
 * from the row's view.
 */
package listitem

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.CardTextBinding
import viewbinding.ViewHolderBindingDelegate

class HeaderViewHolder(view: View) : BindingViewHolder(view) {
    private val itemBinding: CardTextBinding by ViewHolderBindingDelegate(view)

    fun binding() = itemBinding
}

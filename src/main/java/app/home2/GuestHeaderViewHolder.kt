/*
 * Wraps a guest header view and exposes its SpannableBinding through the delegate, for
 * GuestHeaderItem.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.SpannableBinding
import viewbinding.ViewHolderBindingDelegate

class GuestHeaderViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<SpannableBinding>(view)

    val itemBinding by bindingDelegate
}

/*
 * Wraps an offer card view and exposes its ButtonLayoutBinding through the delegate, for
 * OfferItem.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ButtonLayoutBinding
import viewbinding.ViewHolderBindingDelegate

class OfferViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ButtonLayoutBinding>(view)

    val itemBinding by bindingDelegate
}

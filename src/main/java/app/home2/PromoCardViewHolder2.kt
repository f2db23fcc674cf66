/*
 * Wraps a promo card view and exposes its ThreeTextButtonBinding through the delegate, for
 * PromoCardItem.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ThreeTextButtonBinding
import viewbinding.ViewHolderBindingDelegate

class PromoCardViewHolder2(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ThreeTextButtonBinding>(view)

    val itemBinding by bindingDelegate
}

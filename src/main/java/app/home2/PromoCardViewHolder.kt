/*
 * Holds the promo-card row view and exposes its CardItemBinding5 binding through a read-only
 * property.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.CardItemBinding5
import viewbinding.ViewHolderBindingDelegate

class PromoCardViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * The delegated binding is kept private here.
     */
    private val binding by ViewHolderBindingDelegate<CardItemBinding5>(view)
    val itemBinding get() = binding
}

/*
 * Row holder whose itemBinding is an ItemActionBinding read through a ViewHolderBindingDelegate
 * built from the row view.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ItemActionBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class ActivityLabelViewHolder(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemActionBinding>(view)

    val itemBinding: ItemActionBinding by bindingDelegate
}

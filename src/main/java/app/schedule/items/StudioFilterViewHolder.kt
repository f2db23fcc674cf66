/*
 * Gives studio filter rows lazy access to their item-row binding.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.ItemRowBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class StudioFilterViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<ItemRowBinding>(view)
}

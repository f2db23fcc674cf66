/*
 * Row holder whose itemBinding is a ToggleItemBinding read through a delegate built from the row
 * view; CurrentStudioItem sets its title.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ToggleItemBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class CurrentStudioViewHolder(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ToggleItemBinding>(view)

    val itemBinding: ToggleItemBinding by bindingDelegate
}

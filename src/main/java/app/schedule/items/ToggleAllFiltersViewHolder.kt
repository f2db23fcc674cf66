/*
 * Gives toggle rows lazy access to their toggle binding.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.ToggleBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class ToggleAllFiltersViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<ToggleBinding2>(view)
}

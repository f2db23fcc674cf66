/*
 * Row holder that exposes its TitleBinding, resolved from the row view by
 * ViewHolderBindingDelegate.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.TitleBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class FilterTitleViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: TitleBinding by ViewHolderBindingDelegate(view)
}

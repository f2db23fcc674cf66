/*
 * Wraps a milestone badge view and exposes its IconLabelBinding2 through the delegate, for
 * MilestoneItem.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.IconLabelBinding2
import viewbinding.ViewHolderBindingDelegate

class MilestoneViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<IconLabelBinding2>(view)

    val itemBinding by bindingDelegate

}

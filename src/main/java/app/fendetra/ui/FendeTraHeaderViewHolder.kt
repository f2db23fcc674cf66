/*
 * Holds the points header row's view and exposes its milestone binding through a property
 * delegate.
 */
package app.fendetra.ui

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.FendeTraMilestoneBinding
import viewbinding.ViewHolderBindingDelegate

class FendeTraHeaderViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: FendeTraMilestoneBinding by ViewHolderBindingDelegate(view)
}

/*
 * Holds a section header row and exposes its SingleTextBinding, resolved from the row view by
 * ViewHolderBindingDelegate.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.SingleTextBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class StudioFilterSectionViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: SingleTextBinding by ViewHolderBindingDelegate(view)
}

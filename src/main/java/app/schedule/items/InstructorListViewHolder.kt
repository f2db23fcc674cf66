/*
 * Holds an instructor list row and exposes its ActionButtonsBinding2, resolved from the row view
 * by ViewHolderBindingDelegate.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.ActionButtonsBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class InstructorListViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ActionButtonsBinding2 by ViewHolderBindingDelegate(view)
}

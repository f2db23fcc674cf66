/*
 * Holds a session row and exposes its DetailBinding2, resolved from the row view by
 * ViewHolderBindingDelegate.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.DetailBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class SessionInstructorViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: DetailBinding2 by ViewHolderBindingDelegate(view)
}

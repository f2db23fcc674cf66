/*
 * Wraps a goal card view and exposes its DetailCardBinding through the delegate, for GoalItem's
 * bind.
 */
package app.home2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.DetailCardBinding
import viewbinding.ViewHolderBindingDelegate

class GoalViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<DetailCardBinding>(view)

    val itemBinding by bindingDelegate
}

/*
 * Row holder whose itemBinding is an ActionButtonBinding3 read through a delegate built from the
 * row view; ButtonItem binds through it.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ActionButtonBinding3
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class ButtonViewHolder(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ActionButtonBinding3>(view)

    val itemBinding: ActionButtonBinding3 by bindingDelegate
}

/*
 * View holder for studio rows, exposing the item view's text field binding through a delegate.
 */
package app.ui.home

import android.view.View
import app.ui.binding.TextFieldBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class AuthenticatedStudioViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: TextFieldBinding by ViewHolderBindingDelegate<TextFieldBinding>(view)

}

/*
 * Holds the guest-prompt row view and exposes its ClickCardBinding binding through a delegate.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.ClickCardBinding
import viewbinding.ViewHolderBindingDelegate

class GuestRegisterPromptViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ClickCardBinding>(view)
}

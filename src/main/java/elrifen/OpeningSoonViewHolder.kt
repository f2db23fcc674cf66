/*
 * Holds the single-button binding that StudioCtaItem wires to its call-to-action callback.
 */
package elrifen

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.SingleButtonBinding
import viewbinding.ViewHolderBindingDelegate

class OpeningSoonViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<SingleButtonBinding>(view)
}
